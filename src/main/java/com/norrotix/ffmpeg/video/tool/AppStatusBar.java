/*
 * Adjusts an Activity's status bar. transparencyBar lays content under a transparent bar from
 * Lollipop on, and the light-mode methods switch the icon colour from Marshmallow on. Below those
 * API levels each call does nothing.
 */
package com.norrotix.ffmpeg.video.tool;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、浅色模式（深色图标）
 */
public class AppStatusBar {

    /** 内容延伸到透明状态栏下 */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared because it overrides setStatusBarColor. Drawing
            // system bar backgrounds must be on for the transparent colour to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 状态栏深色图标 */
    public static void StatusBarLightMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, true);
    }

    /** dark 为true时图标为深色 */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read first so only the light-bar bit changes, which keeps the
            // layout flags set by transparencyBar.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
