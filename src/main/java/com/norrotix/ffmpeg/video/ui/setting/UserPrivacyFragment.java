/*
 * Shows the privacy policy text. launch opens this screen through the shared fragment jump with an
 * empty bundle, onPrepare renders the privacy constant's HTML into the text view, and the title
 * back button closes the screen through its ButterKnife binding.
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
隐私协议
 */

public class UserPrivacyFragment extends BaseFragment {



    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_privacy;
    }

    /**
     * Called by UserPrivacyFragment_ViewBinding's debounced listener on the title back view.
     */
    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // It uses the same xi_explain view id as the agreement screen but its own layout;
        // Html.fromHtml turns the markup into styled text.
        mViewFinder.setText(R.id.xi_explain, Html.fromHtml(AgreementDialogManager.USER_PRIVATE));
    }

    static public void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(UserPrivacyFragment.class, new Bundle()));
    }

}
