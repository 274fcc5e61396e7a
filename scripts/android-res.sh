#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, then makes every R
# and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res/; its assets are
# src/main/assets and the PDF viewer's pdf.js, pdfjs-dist from npm (package.json) under pdfjs/.
set -euo pipefail
target=${1:-target}
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar-res" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'libs/*.jar' -d "$out" 2>/dev/null || true
    dest="$target/classes"
    case "$name" in androidx.*) dest="$target/test-aar-classes";; esac
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x "META-INF/*" -d "$dest" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  fi
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res_args+=(-S "$out/res")
done
packages=com.galvevo.core:com.galvevo.passport:com.galvevo.weblibrary:com.galvevo.sharelibrary
packages=$packages:android.support.v7.appcompat:android.support.design:android.support.compat
packages=$packages:android.support.v7.recyclerview:android.support.constraint:android.support.transition
packages=$packages:android.support.coordinatorlayout:android.support.v7.cardview:android.support.mediacompat
packages=$packages:android.support.graphics.drawable:android.support.fragment:android.support.coreui
packages=$packages:android.support.coreutils:android.support.swiperefreshlayout:com.facebook.drawee
packages=$packages:android.arch.lifecycle
mkdir -p src/main/assets
if [ ! -f node_modules/.package-lock.json ] || [ package-lock.json -nt node_modules/.package-lock.json ]; then
  npm ci --no-audit --no-fund --loglevel=error >/dev/null
fi
mkdir -p "$target/npm-assets/pdfjs"
cp node_modules/pdfjs-dist/build/pdf.min.js node_modules/pdfjs-dist/build/pdf.worker.min.js \
  node_modules/pdfjs-dist/LICENSE "$target/npm-assets/pdfjs/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -A "$target/npm-assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
