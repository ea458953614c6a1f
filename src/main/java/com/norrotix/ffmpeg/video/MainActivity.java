/*
 * Home screen: after inflating activity_main it asks AgreementDialogManager to show the policy
 * dialog, then wires seven tiles to open fragments. The four video tiles all open
 * VideoAlbumFragment and differ only in the index passed, 0 to 3; the other three open the works,
 * settings and VIP screens. The Back key is routed to AppExitBack instead of the default handling.
 */
package com.norrotix.ffmpeg.video;

import android.os.Bundle;
import android.view.KeyEvent;

import com.norrotix.ffmpeg.video.base.BaseFragmentActivity;
import com.norrotix.ffmpeg.video.base.viewholder.IViewFinder;
import com.norrotix.ffmpeg.video.base.viewholder.ViewFinder;
import com.norrotix.ffmpeg.video.manager.AgreementDialogManager;
import com.norrotix.ffmpeg.video.ui.VideoAlbumFragment;
import com.norrotix.ffmpeg.video.ui.VipFragment;
import com.norrotix.ffmpeg.video.ui.setting.SettingFragment;
import com.norrotix.ffmpeg.video.ui.work.WorksFragment;
import com.norrotix.ffmpeg.video.utils.AppExitBack;
import com.norrotix.ffmpeg.video.utils.AppPermission;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Public and assigned only in onCreate, so it is null before that runs.
     */
    public IViewFinder mViewFinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AgreementDialogManager.getInstance(this).showPolicyDialog();
        // Must follow setContentView, since it wraps the decor view and finds the tiles by id
        // inside the inflated layout.
        mViewFinder = ViewFinder.create(getWindow().getDecorView());
        mViewFinder.setOnClickListener(R.id.xi_video_1, v -> VideoAlbumFragment.launch(MainActivity.this, 0));
        mViewFinder.setOnClickListener(R.id.xi_video_2, v -> VideoAlbumFragment.launch(MainActivity.this, 1));
        mViewFinder.setOnClickListener(R.id.xi_video_3, v -> VideoAlbumFragment.launch(MainActivity.this, 2));
        mViewFinder.setOnClickListener(R.id.xi_video_4, v -> VideoAlbumFragment.launch(MainActivity.this, 3));
        mViewFinder.setOnClickListener(R.id.xi_video_me, v -> WorksFragment.launch(MainActivity.this));
        mViewFinder.setOnClickListener(R.id.xi_video_set, v -> SettingFragment.launch(MainActivity.this));
        mViewFinder.setOnClickListener(R.id.xi_video_vip, v -> VipFragment.launch(MainActivity.this));
    }

    /**
     * Both callbacks are empty, so the permission result reported through this callback changes
     * nothing on this screen.
     */
    @Override
    public AppPermission.PermissionCallback getPermissionCallback() {
        return new AppPermission.PermissionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown; whether the app actually closes is left to
        // AppExitBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppExitBack.exitApp(MainActivity.this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
