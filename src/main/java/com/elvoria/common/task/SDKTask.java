/*
 * Posts runnables to the main looper through one shared instance.
 */
package com.elvoria.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class SDKTask {

    private static final SDKTask INSTANCE = new SDKTask();

    public static SDKTask getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThreadDelay(runnable, 0);
    }

    public void runOnMainThreadDelay(Runnable runnable, long delayMillis) {
        // Each call makes a new Handler on the main looper; a delay of 0 still queues the runnable
        // rather than running it at once.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
