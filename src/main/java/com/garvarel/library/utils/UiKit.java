/*
 * Shares one deferred manager for background work with main-thread callbacks, and one Handler on
 * the main looper for delayed posts.
 */
package com.garvarel.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * 后台任务与主线程回调
 */
public class UiKit {

    /**
     * 任务在后台线程执行，done/fail 回调回到主线程
     */
    public static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static AndroidDeferredManager defer() {
        return gDM;
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        // The runnable runs on the main thread no sooner than delayMillis from now.
        mHandler.postDelayed(runnable, delayMillis);
    }
}
