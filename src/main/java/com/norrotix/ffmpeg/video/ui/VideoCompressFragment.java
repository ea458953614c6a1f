/*
 * Compresses a local video to a level chosen on a seek bar and shows a live estimate of the result
 * size. onCreate records the file size in videoBean, and onPrepare shows that size, sets the bar
 * to 70 and attaches the listener. Each progress change then recomputes the estimate through
 * setSeekBar. Both compress buttons end in onCompressVideo, which passes the bar's progress and a
 * watermark flag to FFmpegApi and runs the command. onPromptConfirm with id 0 stops the run and
 * deletes its partial output.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.api.FFmpegApi;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.dialog.VideoProgressDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;
import com.xw.repo.BubbleSeekBar;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

/**
 * <p>视频压缩</p>
 */
public class VideoCompressFragment extends BaseVideoFragment
{
    public static final String TAG = VideoCompressFragment.class.getName();

    /**
     * Its progress is used twice: as the percentage in the size estimate and as the value sent to
     * FFmpegApi.
     */
    @BindView(R.id.xi_seek)
    BubbleSeekBar bubbleSeekBar;

    @BindView(R.id.xi_compress_size)
    TextView textViewSize;

    public static void launch(Context context, String url)
    {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoCompressFragment.class, bundle));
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // File.length() returns 0 for a missing file rather than throwing. The catch therefore
        // covers a null videoBean or a null path. It clears videoBean, so later steps show no size
        // and refuse to compress.
        try {
            videoBean.setFileSize(new File(localVideoPath).length());
        } catch (Exception e) {
            videoBean = null;
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        if (videoBean != null) {
            mViewFinder.setText(R.id.xi_video_size, FileUtils.convertSize(videoBean.getFileSize()));
        }
        // The listener is attached only after setProgress(70), so setSeekBar is called directly
        // once to show the initial estimate.
        bubbleSeekBar.setProgress(70);
        bubbleSeekBar.setOnProgressChangedListener(onProgressChangedListener);
        setSeekBar(bubbleSeekBar.getProgress());
    }

    @OnClick(R.id.xi_btn_compress)
    void onClickCompress()
    {
        onCompressVideo(true);
    }

    @OnClick(R.id.xi_btn_compress_no)
    void onClickCompressNo()
    {
        //是否VIP
        try {
            // A failure while reading the user info goes to the catch, which also opens
            // VipFragment.
            if (!UserInfoManager.getInstance().getUserInfo().isVip()) {
                VipFragment.launch(getContext());
            } else {
                onCompressVideo(false);
            }
        } catch (Exception e) {
            AppToastUtils.Toast("用户数据获取异常，请检查网络");
            VipFragment.launch(getContext());
        }
    }

    /**
     * waterMark is true for the regular button and false for the VIP one; true adds the watermark.
     */
    private void onCompressVideo(boolean waterMark) {
        // A null videoBean here means onCreate or onPrepare failed to read the video, so nothing
        // is started and no dialog is opened.
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        openProgressDialog();
        String fileName = "news." + videoBean.getFileType();
        outputVideoPath = StorageUtils.getTempVideo(fileName).getPath();
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        // The seek bar's progress is read at click time, so the last position the user set is the
        // one sent to FFmpeg.
        String[] commands = FFmpegApi.FFmpegCompressVideo(localVideoPath, outputVideoPath, bubbleSeekBar.getProgress(), waterMark);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriber);
    }

    private BubbleSeekBar.OnProgressChangedListener onProgressChangedListener = new BubbleSeekBar.OnProgressChangedListener()
    {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser)
        {
            // Every progress change refreshes the size label; the other two callbacks do nothing.
            setSeekBar(progress);
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat)
        {

        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser)
        {

        }
    };

    private void setSeekBar(int progress) {
        // Estimated size = file size × percent / 100 in long arithmetic, e.g. 10,000,000 bytes at
        // 70 gives 7,000,000. Without video info there is no estimate.
        if (videoBean == null) {
            return;
        }
        String compressSize = FileUtils.convertSize(Float.valueOf(videoBean.getFileSize() * progress / 100L).longValue());
        textViewSize.setText(compressSize + "(" + progress + "%)");
    }

    @Override
    public void onPromptConfirm(VideoProgressDialog dialog, int id) {
        // Only id 0 is handled. The FFmpeg run is stopped before its output file is deleted, and
        // the output path is then cleared.
        if (id == 0) {
            RxFFmpegInvoke.getInstance().exit();
            FileUtils.deleteLocalFile(outputVideoPath);
            outputVideoPath = null;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_video_compress;
    }
}
