/*
 * Stand-in for desugar's runtime ThrowableExtension (not served): on this JVM a throwable prints
 * itself.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
