/*
 * Turns colour resource ids into ARGB ints in argument order, using the unthemed lookup; no ids
 * gives an empty array.
 */
package com.norrotix.ffmpeg.video.utils;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public class ColorUtils {

    /** 色值资源Id转为色值 */
    public static int[] resColorToIntColor(Resources resources, int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ResourcesCompat.getColor(resources, colorRes[i], null);
        }
        return colors;
    }
}
