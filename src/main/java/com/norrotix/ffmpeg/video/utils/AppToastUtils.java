/*
 * Shows a short toast with the application context. When called off the main thread, it hands the
 * same call to UiKit.post instead.
 */
package com.norrotix.ffmpeg.video.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示，在主线程显示
 */
public class AppToastUtils {

    public static void Toast(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiKit.post(() -> Toast(message));
            return;
        }
        Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
