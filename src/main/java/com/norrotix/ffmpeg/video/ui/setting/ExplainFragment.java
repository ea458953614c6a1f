/*
 * Shows the user agreement text. launch opens this screen through the shared fragment jump with an
 * empty argument bundle, onPrepare renders the agreement constant's HTML into the text view, and
 * the title back button closes the screen through its ButterKnife binding.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import butterknife.OnClick;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.manager.AgreementDialogManager;
import com.norrotix.ffmpeg.video.tool.CommonUtils;

/*
声明
 */
public class ExplainFragment extends BaseFragment {


    /**
     * Called by ExplainFragment_ViewBinding's debounced listener on the title back view, never
     * directly.
     */
    @OnClick(R.id.xi_title_back)
    void onClickBack(){
        finish();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Html.fromHtml turns the constant's markup into styled text, which is parsed again each
        // time onPrepare runs.
        mViewFinder.setText(R.id.xi_explain, Html.fromHtml(AgreementDialogManager.USER_AGREEMENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explain;
    }

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(ExplainFragment.class, new Bundle()));
    }

}
