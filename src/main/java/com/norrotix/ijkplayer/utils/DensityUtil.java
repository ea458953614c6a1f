/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 28.
 */
package com.norrotix.ijkplayer.utils;

import android.content.Context;

public class DensityUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
