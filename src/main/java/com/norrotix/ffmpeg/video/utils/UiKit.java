/*
 * Queues work on the main thread's looper, so it runs later even when called from the main thread.
 */
package com.norrotix.ffmpeg.video.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class UiKit {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
