/*
 * A static info page whose only action is a back button: launch opens it through the fragment jump
 * helper, getLayoutId supplies its layout, and the back click closes it.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;

/**
 * 介绍
 */
public class VipAboutFragment extends BaseFragment {
    public static void launch(Context context) {
        // The page reads no parameters, so the bundle stays empty.
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(context, new FragmentParameter(VipAboutFragment.class, bundle));
    }

    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_about;
    }
}
