/*
 * Reports the display size in pixels from the context's resources, and finds the view set as an
 * Activity's content.
 */
package com.norrotix.ffmpeg.video.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸
 */
public class AppScreenMgr {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 内容布局的根视图，没有时为null */
    public static View getRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getChildAt returns null when no content view has been added yet.
        return content == null ? null : content.getChildAt(0);
    }
}
