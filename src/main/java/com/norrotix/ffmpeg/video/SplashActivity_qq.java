/*
 * Ad-driven launch screen built on the ad SDK's SplashActivity: before the base onCreate runs it
 * requests service info, starts the database copy, stores default user info when none is saved,
 * and starts UmengThread. The overrides supply the base class with the splash ad id from
 * resources, the launcher logo, the skip flag, and nextClass, which opens MainActivity.
 */
package com.norrotix.ffmpeg.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garvarel.library.api.QcloudApi;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.norrotix.ffmpeg.video.model.CopyResponse;
import com.norrotix.ffmpeg.video.tool.CopyExDataBaseTask;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.location.umeng.UmengThread;

public class SplashActivity_qq extends com.qq.e.union.demo.SplashActivity {
    /**
     * Same one-retry rule as SplashActivity: set to false after the first failed copy, so at most
     * two copies run.
     */
    private boolean isFirstCopyExDatabase = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        init();
        super.onCreate(savedInstanceState);
    }

    private void init() {
        QcloudApi.getServiceInfo();
        copyExDatabase();
        // A default UserInfo is stored only when none exists, so saved user info is never
        // overwritten and later getUserInfo calls see a value.
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            UserInfoManager.getInstance().putUserInfo(UserInfo.getDefaultUserInfo());
        }
        UmengThread.start(this, "YOUR_UMENG_APP_KEY", "zc");
    }

    @SuppressLint("StaticFieldLeak")
    private void copyExDatabase() {
        new CopyExDataBaseTask() {
            @Override
            protected void onSuccess(CopyResponse copyResponse) {
                // Only a result with status true counts as success; status false is handled the
                // same way as an exception.
                if (copyResponse.status) {
                    onInitializeCompleted(true);
                } else {
                    tryOnceCopy();
                }
            }

            @Override
            protected void onFailure(Exception e) {
                tryOnceCopy();
            }
        }.execute();
    }

    private void tryOnceCopy() {
        if (isFirstCopyExDatabase) {
            AppToastUtils.Toast("数据拷贝失败");
            isFirstCopyExDatabase = false;
            copyExDatabase();
        } else {
            onInitializeCompleted(false);

        }
    }

    private void onInitializeCompleted(boolean isCopy) {

    }

    @Override
    public void nextClass() {
        startActivity(new Intent(this, MainActivity.class));
        // finish drops the splash from the back stack, so Back from MainActivity does not return
        // to it.
        finish();
    }

    @Override
    public int appLogo() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public boolean isSkip() {
        // The skip flag is true whenever the config's shouldShowVip() returns false.
        return !AppConfigManager.getInstance().getAppConfig().shouldShowVip();
    }

    @Override
    public String getSplashId() {
        return getResources().getString(R.string.app_splash_id);
    }
}
