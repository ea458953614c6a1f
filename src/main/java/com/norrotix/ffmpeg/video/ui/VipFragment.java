/*
 * Shows the membership purchase screen. The selected tab index picks a price from
 * UserInfoManager.money and a duration from UserInfoManager.time. The pay button sends a payment
 * request built from the current user info and the stored pay config. A result status of "9000"
 * records the purchase with paySuccess, posts a VipEvent and shows a success toast. Any other
 * status shows a failure toast, and an error callback shows an exception toast.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.alipay.model.AliPayInfo;
import com.garvarel.library.api.PaymentApi;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.help.event.EventBus;
import com.norrotix.ffmpeg.video.help.event.VipEvent;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.view.tab.MaterialTab;
import com.norrotix.ffmpeg.video.ui.view.tab.MaterialTabHost;
import com.norrotix.ffmpeg.video.utils.AppUtils;

public class VipFragment extends BaseFragment implements MaterialTabHost.MaterialTabListener {

    @BindView(R.id.xi_main_tab_host)
    MaterialTabHost tabHost;

    @BindView(R.id.xi_pay_about)
    TextView mPayAboutView;

    /**
     * The index of the selected tab. It indexes both money and time, so the price and the duration
     * stay paired by position.
     */
    private int select = 0;

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(VipFragment.class, new Bundle()));
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        //初始化底部按钮
        tabHost.setMaterialTabListener(this);
        // select also starts at 0, so a pay click works even before the listener has reported any
        // tab.
        tabHost.setSelectedNavigationItem(0);

        // setFlags replaces the paint's whole flag set with the underline flag alone.
        mPayAboutView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onTabSelected(MaterialTab tab, int select) {
        this.select = select;
    }

    @OnClick(R.id.xi_pay)
    void onClickPay() {

        String subject;
        UserInfo mUserInfo = UserInfoManager.getInstance().getUserInfo();
        // If the user info is null or any lookup throws, the catch reduces the subject to the app
        // name alone.
        try {
            String channel = AppUtils.getResources().getString(R.string.xs_channel);
            String name = mUserInfo.getId();

            // The subject is the app name, " 用户ID:", the user id, the channel string, "_" and
            // UserInfo.getUserID(), joined with no other separators.
            subject = AppUtils.getResources().getString(R.string.app_name) + " 用户ID:" + name + channel + "_" + UserInfo.getUserID();
        } catch (Exception e) {
            subject = AppUtils.getResources().getString(R.string.app_name);
        }

        final PayConfig payConfig = PayConfigManager.getInstance().getPayConfig();

        // The request carries a fixed title, the price for the selected tab, the subject, and the
        // app id and signing key from the pay config. The outcome arrives through done or fail.
        PaymentApi.payAlipa(getActivity(), new AliPayInfo("付款", UserInfoManager.money[select], subject, payConfig.getAPPID(), payConfig.getRSA_PRIVATE()))
                .done(result -> {
                    // Only the exact status string "9000" takes the success path. Every other
                    // status is reported as a failure.
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        // The duration passed here comes from the same index that chose the price.
                        UserInfoManager.getInstance().paySuccess(UserInfoManager.time[select]);
                        EventBus.getDefault().post(VipEvent.EVENT_VIP_UPDATA());

                        Toast.makeText(AppUtils.getContext(), "支付成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AppUtils.getContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                }).fail(error -> {
            Toast.makeText(AppUtils.getContext(), "支付异常", Toast.LENGTH_LONG).show();
        });
    }

    @OnClick(R.id.xi_pay_about)
    void onClickPayAbout() {
        VipAboutFragment.launch(getContext());
    }
}
