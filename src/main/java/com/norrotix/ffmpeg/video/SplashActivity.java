/*
 * Launch screen that starts the service-info request and a database copy, then opens MainActivity
 * once permissions succeed and at least two seconds have passed. startTime is taken before
 * super.onCreate, so the wait counts from the very start. A failed copy is retried once, with a
 * toast, before completion is reported with false.
 */
package com.norrotix.ffmpeg.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garvarel.library.api.QcloudApi;
import com.norrotix.ffmpeg.video.base.BaseFragmentActivity;
import com.norrotix.ffmpeg.video.model.CopyResponse;
import com.norrotix.ffmpeg.video.tool.CopyExDataBaseTask;
import com.norrotix.ffmpeg.video.utils.AppPermission;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.UiKit;

public class SplashActivity extends BaseFragmentActivity {

    /**
     * Cleared on the first failure, so a copy is attempted at most twice.
     */
    private boolean isFirstCopyExDatabase = true;
    private static final int TIME = 2000;
    long startTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        init();
        super.onCreate(savedInstanceState);
    }

    private void init() {
        QcloudApi.getServiceInfo();
        copyExDatabase();
    }

    @Override
    public AppPermission.PermissionCallback getPermissionCallback() {
        return new AppPermission.PermissionCallback() {
            @Override
            public void onSuccess() {
                long now = System.currentTimeMillis();
                // Example: if permission succeeds 500 ms after start, nextActivity is posted 1500
                // ms later; at 2500 ms it runs at once.
                if ((now - startTime) > TIME) {
                    nextActivity();
                } else {
                    UiKit.postDelayed((TIME - (now - startTime)), () -> nextActivity());
                }
            }

            @Override
            public void onError() {

            }
        };
    }

    final void nextActivity() {
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        startActivity(new Intent(getApplication(), MainActivity.class));
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    private void copyExDatabase() {
        // The anonymous task holds a reference to this activity; both a status of false and an
        // exception lead to tryOnceCopy.
        new CopyExDataBaseTask() {
            @Override
            protected void onSuccess(CopyResponse copyResponse) {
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
}
