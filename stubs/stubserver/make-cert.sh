#!/bin/bash
# Remakes stubs/server.jks, the stand-in server's self-signed certificate, whose SAN names every
# host of stubs/hosts (run it after adding a host there). Store and key password: changeit.
cd "$(dirname "$0")/.." || exit 1
SAN=$(awk '!/^#/ && NF > 1 && $2 != "localhost" {print "dns:" $2}' hosts | paste -sd, -),ip:127.0.0.1
rm -f server.jks
keytool -genkeypair -keystore server.jks -storepass changeit -keypass changeit -alias server -keyalg RSA \
    -keysize 2048 -validity 36500 -dname "CN=stand-in server" -ext "SAN=$SAN"
