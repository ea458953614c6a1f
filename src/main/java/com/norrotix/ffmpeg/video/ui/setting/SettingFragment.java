/*
 * Runs the settings screen: it shows the current user's ID, VIP expiry and app version, and sends
 * each menu row to another screen, the system app details page, the store listing or a toast. The
 * fragment registers with the app EventBus in onCreate and unregisters in onDestroy, and in
 * between a VipEvent of the update type redraws the user info; onPrepare also draws it. Clicks
 * arrive through SettingFragment_ViewBinding, which calls the package-private onClick methods.
 */
package com.norrotix.ffmpeg.video.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppApplicationMgr;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.help.event.EventBus;
import com.norrotix.ffmpeg.video.help.event.VipEvent;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.VipFragment;
import com.norrotix.ffmpeg.video.utils.AppResourceMgr;
import com.norrotix.ffmpeg.video.utils.AppUtils;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ffmpeg.video.utils.UiKit;

import org.greenrobot.eventbus.Subscribe;

/*
 * 设置界面
 */

public class SettingFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription lasts for the fragment's whole
        // lifetime and not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set;
    }

    @OnClick(R.id.xi_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * The user row and the VIP entry below both open the same VIP screen.
     */
    @OnClick(R.id.xi_user_layout)
    void onClickUserLayout() {
        VipFragment.launch(getContext());
    }

    @OnClick(R.id.xi_vip)
    void onClickVip() {
        VipFragment.launch(getContext());
    }

    @OnClick(R.id.menu_2)
    void onClickMenu_2() {
        // No cache is cleared here; only a success toast is shown after one second, on the
        // application, since the screen may be gone by then.
        UiKit.postDelayed(1000L,
                () -> Toast.makeText(AppUtils.getContext(), "清理缓存成功", Toast.LENGTH_LONG).show());
    }

    /**
     * Shows a fixed message; no version lookup is made here.
     */
    @OnClick(R.id.menu_3)
    void onClickMenu_3() {
        Toast.makeText(getActivity(), "当前版本为最新版本", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.menu_4)
    void onClickMenu_4() {
        QQFragment.launch(getContext());
    }

    @OnClick(R.id.menu_5)
    void onClickMenu_5() {
        ExplainFragment.launch(getContext());
    }

    @OnClick(R.id.menu_6)
    void onClickMenu_6() {
        UserPrivacyFragment.launch(getContext());
    }

    /**
     * Opens the system details page for this app, addressed by a package: URI built from the
     * running package name.
     */
    @OnClick(R.id.menu_7)
    void onClickMenu_7() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.menu_8)
    void onClickMenu_8() {
    }

    @OnClick(R.id.menu_9)
    void onClickMenu_9() {
        // The market scheme needs an installed store app to handle it; without one the user is
        // told so.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the store listing open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "未安装应用市场", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The bus calls this for each posted VipEvent while the fragment is registered.
     */
    @Subscribe
    public void onEvent(VipEvent event) {
        if (event == null)
            return;
        // Only an update event triggers a refresh; other VIP event types are ignored.
        if (event.getType() == VipEvent.EVENT_ID_UPDATA) {
            refreshUserInfo();
        }
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // loadShowAd is inherited and runs right after the base layout setup, once per layout
        // inflation.
        loadShowAd();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // User info is drawn on every prepare and again on each VIP update event.
        refreshUserInfo();
        // The version label is V plus the version name, so a version name of 1.2.0 is shown as
        // V1.2.0.
        mViewFinder.setText(R.id.xi_edition, "V" + AppApplicationMgr.getVersionName(getContext()));
    }

    static public void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(SettingFragment.class, new Bundle()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the shared user info and fills the user row. A VIP time of 0 hides both the expiry
     * text and the icon, and any other value shows them. If anything throws, for example
     * getVipTime on a null user info, the catch shows a fixed error label and hides both VIP
     * views.
     */
    private void refreshUserInfo() {
        try {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

            mViewFinder.setVisibility(R.id.xi_userinfo_vip_time, userInfo.getVipTime() == 0 ? View.GONE : View.VISIBLE);

            mViewFinder.setVisibility(R.id.xi_userinfo_vip_icon, userInfo.getVipTime() == 0 ? View.GONE : View.VISIBLE);

            // The expiry text is set whatever the VIP time is, even while the view is hidden.
            mViewFinder.setText(R.id.xi_userinfo_vip_time,
                    "VIP到期时间 : " + DateUtils.strToDate(userInfo.getVipTime()));

            // The user ID is put into the xs_userinfo format string from resources.
            mViewFinder.setText(R.id.xi_user, AppResourceMgr.getString(
                    AppUtils.getContext(), R.string.xs_userinfo, userInfo.getId()));
        } catch (Exception e) {

            mViewFinder.setText(R.id.xi_user, "用户ID:数据出现异常");
            mViewFinder.setVisibility(R.id.xi_userinfo_vip_icon, View.GONE);
            mViewFinder.setVisibility(R.id.xi_userinfo_vip_time, View.GONE);
        }
    }
}
