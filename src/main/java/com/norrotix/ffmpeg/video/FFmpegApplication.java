/*
 * Runs one-time setup when the application process starts: onCreate hands this Application to
 * init, which initialises AppUtils, then the ad SDK with the app_id string resource, then
 * QServiceUtils, then StorageUtils, in that order.
 */
package com.norrotix.ffmpeg.video;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.garvarel.library.QServiceUtils;
import com.norrotix.ffmpeg.video.utils.AppUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;
import com.qq.e.union.demo.AdApplication;

public class FFmpegApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    private void init(Application application) {
        AppUtils.init(application);
        AdApplication.init(application, getResources().getString(R.string.app_id));
        QServiceUtils.init(application);
        StorageUtils.setExec777();
    }
}
