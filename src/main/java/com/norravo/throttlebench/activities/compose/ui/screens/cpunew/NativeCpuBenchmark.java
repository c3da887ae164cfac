/*
 * Wraps a native CPU benchmark: start it with a thread count and seconds, stop it, and poll its
 * status.
 */
package com.norravo.throttlebench.activities.compose.ui.screens.cpunew;

public final class NativeCpuBenchmark {

    public final native void nativeStartTest(int threads, int durationSec);
    public final native void nativeStopTest();
    public final native long[] nativeGetStatus();

    static {
        // Runs at class initialisation, so the native methods are bound before any call to them.
        System.loadLibrary("cpubench");
    }
}
