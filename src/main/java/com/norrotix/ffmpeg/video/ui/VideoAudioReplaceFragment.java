/*
 * Replaces the audio track of a local video with an audio file the user picks, by running an
 * FFmpeg command through RxFFmpegInvoke. The video path arrives through launch and parserParams.
 * onClickSelectForm lists device audio from MediaManager; choosing an entry stores it in audio and
 * enables both replace buttons. The regular button runs onReplaceAudio with the watermark. The VIP
 * button runs it without the watermark, but only for VIP users, and otherwise opens VipFragment.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.api.FFmpegApi;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.model.Audio;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.tool.MediaManager;
import com.norrotix.ffmpeg.video.ui.dialog.ListAudioDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;
import com.norrotix.ijkplayer.view.MyJzvdStd;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.List;

/**
 * <p>视频替换音频</p>
 */
public class VideoAudioReplaceFragment extends BaseVideoFragment
{

    /**
     * Stays null until an entry is picked in the dialog, and onReplaceAudio refuses to run while
     * it is null.
     */
    private Audio audio = null;
    /**
     * Created on first use and then reused, so its list has to be cleared before each refill.
     */
    private ListAudioDialog listAudioDialog;

    public static void launch(Context context, String url)
    {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoAudioReplaceFragment.class, bundle));
    }

    @Override
    protected void parserParams(Bundle bundle)
    {
        if (bundle != null)
        {
            localVideoPath = bundle.getString(URL);
        }
    }

    @Override
    public String getLocalVideoPath()
    {
        return localVideoPath;
    }

    @OnClick(R.id.xi_audio_format)
    void onClickSelectForm()
    {
        //暂停播放
        MyJzvdStd.goOnPlayOnPause();
        // The audio list is fetched again each time the picker opens, so files added since the
        // last opening appear.
        List<Audio> audioList = MediaManager.getInstance(getContext()).getAllAudio();
        if (listAudioDialog == null) {
            listAudioDialog = new ListAudioDialog(getContext());
        }
        // Without clearAction, each opening would append the full list again after the previous
        // entries.
        listAudioDialog.clearAction();
        listAudioDialog.addActions(audioList);
        listAudioDialog.setOnDialogItemClickListener(new ListAudioDialog.OnDialogItemClickListener()
        {
            @Override
            public void onDialogItemClicked(ListAudioDialog dialog, Audio data)
            {
                mViewFinder.setText(R.id.xi_select_form, data.getName());
                mViewFinder.setEnabled(R.id.xi_btn_replace, true);
                mViewFinder.setEnabled(R.id.xi_btn_replace_vip, true);
                audio = data;
            }

            @Override
            public void onDialogItemChildClick(ListAudioDialog dialog, Audio data) {
                // Tapping an entry's child view previews that audio in VideoPlayFragment without
                // selecting it.
                VideoPlayFragment.launch(getContext(), data.getPath());
            }
        });
        listAudioDialog.setTitle("请选择音频");
        listAudioDialog.show();
    }

    @OnClick(R.id.xi_btn_replace)
    void onClickReplace()
    {
        onReplaceAudio(true);
    }

    @OnClick(R.id.xi_btn_replace_vip)
    void onClickReplaceVip()
    {
        //是否VIP
        try {
            // Any failure while reading the user info, such as a null user, lands in the catch,
            // which also sends the user to VipFragment.
            if (!UserInfoManager.getInstance().getUserInfo().isVip()) {
                VipFragment.launch(getContext());
            } else {
                onReplaceAudio(false);
            }
        } catch (Exception e) {
            AppToastUtils.Toast("用户数据获取异常，请检查网络");
            VipFragment.launch(getContext());
        }
    }

    /**
     * waterMark is true for the regular button and false for the VIP one; true adds the watermark.
     */
    void onReplaceAudio(boolean waterMark) {
        if (audio == null) {
            AppToastUtils.Toast("参数错误");
            return;
        }
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        // The progress dialog opens only after both checks pass, so the early returns leave no
        // dialog to close.
        openProgressDialog();
        // The temp output name is "news." plus the source video's file type, so the output keeps
        // the input's container.
        String fileName = "news." + videoBean.getFileType();
        outputVideoPath = StorageUtils.getTempVideo(fileName).getPath();
        // A fresh subscriber is created for each run and stored in myRxFFmpegSubscriber.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        String[] commands = FFmpegApi.FFmpegAudioReplace(localVideoPath, outputVideoPath, audio.getPath(), waterMark);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriber);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_audio_replace;
    }

}
