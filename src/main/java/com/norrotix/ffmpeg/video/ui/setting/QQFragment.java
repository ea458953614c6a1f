/*
 * Shows a static page taken entirely from its layout, with a back button. launch opens it through
 * the shared fragment jump with an empty bundle, and layoutInit only defers to the base class.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;

/*
 * QQ群
 */
public class QQFragment extends BaseFragment {


    /**
     * Called by QQFragment_ViewBinding's debounced listener on the title back view.
     */
    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qq;
    }

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(QQFragment.class, new Bundle()));
    }

}
