/*
 * Keeps the Application in a static field for the utilities. Until init runs, getContext returns
 * null and getResources throws NullPointerException.
 */
package com.norrotix.ffmpeg.video.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 保存Application，供工具类取Context和资源
 */
public class AppUtils {

    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
    }

    public static Context getContext() {
        return mApplication;
    }

    public static Resources getResources() {
        return mApplication.getResources();
    }
}
