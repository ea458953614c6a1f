/*
 * Home page fragment: launch opens it through CommonUtils.jumpFragment with an empty argument
 * Bundle, and getLayoutId supplies fragment_main as its layout.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;

/**
 *  主页
 */

public class MainFragment extends BaseFragment {

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(MainFragment.class, new Bundle()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

}
