/*
 * Adapts the JzvdStd player view by hiding its fullscreen button, right-padding the total-time
 * label after the base init, and offering one call that sets a source and starts playback.
 */
package com.norrotix.ijkplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.norrotix.ijkplayer.utils.DensityUtil;

@SuppressLint("ViewConstructor")
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(GONE);
        totalTimeTextView.setPadding(0, 0, DensityUtil.dip2px(context, 14.0F), 0);
    }

    public void setUpPlay(String path) {
        // The title argument is left empty, and startVideo runs only after setUp has given the
        // player its path.
        super.setUp(path, "");
        startVideo();
    }
}
