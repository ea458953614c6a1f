/*
 * Shows a local video in a player page. launch puts the path into a bundle under URL and opens
 * this fragment through the shared fragment jump helper. parserParams reads the path back, and
 * onPrepare hands it to the player and shows the file name. The static Jzvd calls tie playback to
 * the fragment's lifecycle: the player handles back presses first, playback pauses on pause, and
 * every player is released on destroy.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ijkplayer.view.MyJzvdStd;

import java.io.File;

/**
 * 视频播放
 */
public class VideoPlayFragment extends BaseFragment {
    /**
     * Bundle key shared by launch and parserParams; if the key is not found, localVideoPath stays
     * null.
     */
    public static final String URL = "url";
    //本地视频地址
    private String localVideoPath;

    @BindView(R.id.xi_video_player)
    MyJzvdStd jzvdStd;


    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoPlayFragment.class, bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        if (bundle != null) {
            localVideoPath = bundle.getString(URL);
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Needs parserParams to have set the path already. With a null path, new File below throws
        // NullPointerException.
        jzvdStd.setUpPlay(localVideoPath);
        File file = new File(localVideoPath);
        // Only the last path segment is shown, so "/a/b/clip.mp4" is shown as "clip.mp4".
        mViewFinder.setText(R.id.xi_video_name, file.getName());

        loadShowAd();
    }

    @OnClick(R.id.xi_back)
    void onClickBack() {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the page stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
