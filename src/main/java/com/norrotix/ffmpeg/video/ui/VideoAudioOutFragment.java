/*
 * Builds an FFmpeg command that extracts the audio track of a local video and runs it through
 * RxFFmpegInvoke. launch packs the video path into a Bundle, and parserParams restores it into
 * localVideoPath. onPrepare fills five option labels with defaults, taking the sample rate from
 * videoBean. Each option row opens a list dialog whose choice is written back into its label, so
 * the labels are the only store of the user's settings. onClickAudio reads the labels back, strips
 * their units, parses them and starts the run, with the outcome delivered to the subscriber from
 * getMyRxFFmpegSubscriber().
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.api.FFmpegApi;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.dialog.ListItemDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * <p>视频抽取音频</p>
 */
public class VideoAudioOutFragment extends BaseVideoFragment
{

    /**
     * Opens this screen for the video at url; the path travels under the URL key, which
     * parserParams reads back.
     */
    public static void launch(Context context, String url)
    {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoAudioOutFragment.class, bundle));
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
    public String getLocalVideoPath() {
        return localVideoPath;
    }

    /**
     * The default texts set here must match what onClickAudio strips: a " Hz" suffix, a "kbps"
     * suffix and the exact "关闭" off value. Any exception, for example from a null videoBean, drops
     * videoBean and shows a toast instead.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        try
        {
            mViewFinder.setText(R.id.xi_audio_1_text, "mp3");
            mViewFinder.setText(R.id.xi_audio_2_text, videoBean.getSampleRate() + " Hz");
            mViewFinder.setText(R.id.xi_audio_3_text, "32kbps");
            mViewFinder.setText(R.id.xi_audio_4_text, "关闭");
            mViewFinder.setText(R.id.xi_audio_5_text, "关闭");
        } catch (Exception e) {
            videoBean = null;
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
        }
    }

    @OnClick(R.id.xi_audio_1)
    void onClickAudio1()
    {
        // The choices come from a string array resource, and the tapped entry replaces the label
        // verbatim. The chosen format becomes both the FFmpeg format argument and the output file
        // extension.
        String[] formats = getResources().getStringArray(R.array.audio_form);
        ListItemDialog listItemDialog = getListItemDialog("请选择音频格式",
                (dialog, data, position) -> mViewFinder.setText(R.id.xi_audio_1_text, data));
        listItemDialog.addAction(formats);
        listItemDialog.show();
    }

    @OnClick(R.id.xi_audio_2)
    void onClickAudio2()
    {
        // Entries must keep the " Hz" suffix format, because onClickAudio removes exactly that
        // text before calling parseInt.
        String[] sampleRates = getResources().getStringArray(R.array.audio_ar);
        ListItemDialog listItemDialog = getListItemDialog("请选择音频比特率",
                (dialog, data, position) -> mViewFinder.setText(R.id.xi_audio_2_text, data));
        listItemDialog.addAction(sampleRates);
        listItemDialog.show();
    }

    @OnClick(R.id.xi_audio_3)
    void onClickAudio3()
    {
        // Entries must end in "kbps" with a plain number before it, or the later parseInt throws.
        String[] bitRates = getResources().getStringArray(R.array.audio_ab);
        ListItemDialog listItemDialog = getListItemDialog("请选择音频采样率",
                (dialog, data, position) -> mViewFinder.setText(R.id.xi_audio_3_text, data));
        listItemDialog.addAction(bitRates);
        listItemDialog.show();
    }

    @OnClick(R.id.xi_audio_4)
    void onClickAudio4()
    {
        // Fade entries are expected to be either a number with an "s" suffix or the "关闭" off
        // label; any other text makes the later parseInt throw and aborts the run.
        String[] fadeTimes = getResources().getStringArray(R.array.audio_time);
        ListItemDialog listItemDialog = getListItemDialog("请选择音频淡入时间",
                (dialog, data, position) -> mViewFinder.setText(R.id.xi_audio_4_text, data));
        listItemDialog.addAction(fadeTimes);
        listItemDialog.show();
    }
    @OnClick(R.id.xi_audio_5)
    void onClickAudio5()
    {
        String[] fadeTimes = getResources().getStringArray(R.array.audio_time);
        ListItemDialog listItemDialog = getListItemDialog("请选择音频淡出时间",
                (dialog, data, position) -> mViewFinder.setText(R.id.xi_audio_5_text, data));
        listItemDialog.addAction(fadeTimes);
        listItemDialog.show();
    }

    @OnClick(R.id.xi_btn_compress)
    void onClickAudio() {
        // The progress dialog opens before any parsing, which is why the catch below has to close
        // it again.
        openProgressDialog();
        try {
            // Example: the labels "mp3", "44100 Hz", "32kbps", "3s" and "关闭" give format mp3,
            // sample rate 44100, bit rate 32, fade-in 3 and fade-out 0.
            String audioFormat = mViewFinder.getText(R.id.xi_audio_1_text).toString();
            String sampleRate = mViewFinder.getText(R.id.xi_audio_2_text).toString().replace(" Hz", "");
            String bitRate = mViewFinder.getText(R.id.xi_audio_3_text).toString().replace("kbps", "");
            String audioFadeIn = mViewFinder.getText(R.id.xi_audio_4_text).toString();
            int fadeInTime = 0;
            if (!audioFadeIn.equals("关闭")) {
                fadeInTime = Integer.parseInt(audioFadeIn.replace("s", ""));
            }
            String audioFadeOut = mViewFinder.getText(R.id.xi_audio_5_text).toString();
            int fadeOutTime = 0;
            if (!audioFadeOut.equals("关闭")) {
                fadeOutTime = Integer.parseInt(audioFadeOut.replace("s", ""));
            }
            // The name passed to getTempAudio is always "news." plus the chosen format, for
            // example news.mp3.
            String fileName = "news." + audioFormat;
            outputVideoPath = StorageUtils.getTempAudio(fileName).getPath();
            // getVideoBean().getTime() supplies the duration that is passed along with the fade
            // times. A null bean throws here and reaches the catch before any command runs.
            String[] commands = FFmpegApi.FFmpegAudioOutput(getLocalVideoPath(), getOutputVideoPath(),
                    audioFormat, Integer.parseInt(sampleRate), Integer.parseInt(bitRate),
                    getVideoBean().getTime(), fadeInTime, fadeOutTime);
            RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(getMyRxFFmpegSubscriber());
        } catch (Exception e) {
            // Any parse failure or null lands here after the progress dialog was already opened,
            // so it is closed again; an empty message shows no result dialog.
            cancelProgressDialog("");
            AppToastUtils.Toast("数据异常");
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_audio_output;
    }

}
