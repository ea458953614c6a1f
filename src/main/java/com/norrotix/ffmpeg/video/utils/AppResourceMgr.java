/*
 * Looks up strings and colours from resources. The string lookups turn any lookup or format
 * failure into null, while getColor lets a missing id throw.
 */
package com.norrotix.ffmpeg.video.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 读取资源，读不到的字符串为null
 */
public class AppResourceMgr {

    public static String getString(Context context, int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Context context, int resId, Object... args) {
        try {
            return context.getString(resId, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
