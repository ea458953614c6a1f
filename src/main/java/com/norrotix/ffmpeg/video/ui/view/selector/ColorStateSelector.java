/*
 * Builds a two-entry ColorStateList whose first color applies while pressed and whose second
 * applies in every other state.
 */
package com.norrotix.ffmpeg.video.ui.view.selector;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.norrotix.ffmpeg.video.utils.ArrayUtils;

public class ColorStateSelector {

    ColorStateList mColorStateList;

    public ColorStateSelector(@ColorInt int... colors) {
        ArrayUtils.reversal(colors);
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        // The empty state set matches any state, so it must sit after the pressed entry or the
        // pressed color would never be picked.
        states[1] = new int[]{};
        mColorStateList = new ColorStateList(states, colors);
    }

    public ColorStateList getColorStateList() {
        return mColorStateList;
    }
}
