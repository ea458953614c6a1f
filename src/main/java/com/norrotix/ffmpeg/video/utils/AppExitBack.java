/*
 * Handles press-back-twice-to-exit. A press shows a hint and records the time and activity when it
 * is the first press, on another activity, or more than two seconds after the last one. Otherwise
 * it finishes this activity and those below it in the task with the same affinity.
 */
package com.norrotix.ffmpeg.video.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 退出应用：结束任务中的所有Activity
 */
public class AppExitBack {

    private static final long INTERVAL = 2000;
    private static long mLastBackTime;
    private static WeakReference<Activity> mLastActivity;

    /** 同一界面两秒内按两次返回才退出 */
    public static void exitApp(Activity activity) {
        long now = System.currentTimeMillis();
        // The weak reference lets the recorded activity be collected. Once it is collected, get()
        // returns null and the next press counts as a first press.
        boolean same = mLastActivity != null && mLastActivity.get() == activity;
        if (!same || now - mLastBackTime > INTERVAL) {
            mLastBackTime = now;
            mLastActivity = new WeakReference<>(activity);
            AppToastUtils.Toast("再按一次退出程序");
        } else {
            mLastActivity = null;
            shutExitApp(activity);
        }
    }

    /** 立即退出 */
    public static void shutExitApp(Activity activity) {
        activity.finishAffinity();
    }
}
