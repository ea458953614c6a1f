/*
 * Lets the user pick a target format, resolution, frame rate and bitrate for a local video and
 * runs the conversion with FFmpeg. onPrepare copies the probed video info held by the base class
 * into transformBean and shows it. Each selector click updates transformBean and its label. The
 * transform buttons turn transformBean into an FFmpeg command whose progress goes to a
 * MyRxFFmpegSubscriber. A null videoBean marks failed video info, and every selector checks it
 * before opening its dialog.
 */
package com.norrotix.ffmpeg.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.api.FFmpegApi;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.model.TransformBean;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.ui.dialog.EditDialog;
import com.norrotix.ffmpeg.video.ui.dialog.ListItemDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * 视频格式转换
 */
public class VideoTransformFragment extends BaseVideoFragment {

    public static final String TAG = "com.norrotix.ffmpeg.video.ui.VideoTransformFragment";
    /**
     * Holds the current choices; it starts with the original values copied in onPrepare. Choosing
     * the first entry of a selector sets resolution to null, or frame or rate to 0, instead.
     */
    private TransformBean transformBean;

    @BindView(R.id.xi_text1)
    TextView videoTextFile;
    @BindView(R.id.xi_select_form)
    TextView videoForm;
    @BindView(R.id.xi_tv_resolution)
    TextView videoTextResolution;
    @BindView(R.id.xi_tv_frame)
    TextView videoTextFrame;
    @BindView(R.id.xi_tv_rate)
    TextView videoTextRate;
    @BindView(R.id.xi_transform)
    Button btnTransform;
    @BindView(R.id.xi_transform_vip)
    Button btnTransformVIP;

    /**
     * Created on the first custom bitrate and reused after that; cleanData clears the earlier
     * input each time it is shown.
     */
    private EditDialog editDialog;


    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoTransformFragment.class, bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        if (bundle != null) {
            localVideoPath = bundle.getString(URL);
        }
    }

    @Override
    public String getLocalVideoPath() {
        return localVideoPath;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onPrepare writes into it.
        transformBean = new TransformBean();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // If videoBean was not filled or any getter throws, the catch sets videoBean to null,
        // which blocks every selector and shows a toast.
        try {
            transformBean.setFileType(videoBean.getFileType());
            // Stored as "widthxheight", so 1920 and 1080 give "1920x1080".
            transformBean.setResolution(videoBean.getWidth() + "x" + videoBean.getHeight());
            transformBean.setFrame(videoBean.getFrame());
            transformBean.setRate(videoBean.getRate());

            // Html.fromHtml renders the file type in the given color inside the parentheses.
            videoTextFile.setText(Html.fromHtml("（当前视频格式为" + "<font color= '#6379e4'>" + transformBean.getFileType() + "</font>）"));
            videoTextResolution.setText(transformBean.getResolution() + " （原始分辨率）");
            videoTextFrame.setText(transformBean.getFrame() + " （原始帧率）");
            videoTextRate.setText(transformBean.getRate() + " （原始码率）");
        } catch (Exception e) {
            videoBean = null;
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
        }
    }

    @OnClick(R.id.xi_video_format)
    void onClickSelectForm() {
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        String[] videoCoding = getResources().getStringArray(R.array.video_coding);
        ListItemDialog dialog = getListItemDialog("请选择目标格式", (listDialog, text, index) -> {
            videoForm.setText("原视频格式" + videoBean.getFileType() + "转换为" + text);
            transformBean.setFileType(text);
            // Choosing gif hides the xi_video_set group; any other format shows it again.
            if ("gif".equals(text)) {
                mViewFinder.setVisibility(R.id.xi_video_set, View.GONE);
            } else {
                mViewFinder.setVisibility(R.id.xi_video_set, View.VISIBLE);
            }
            // This is the only place in this class where the two transform buttons are enabled,
            // and it runs only after a format is picked.
            btnTransform.setEnabled(true);
            btnTransformVIP.setEnabled(true);
        });
        dialog.addAction(videoCoding);
        dialog.show();
    }

    @OnClick(R.id.xi_video_resolution)
    void onClickResolution() {
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        String[] resolutions = getResources().getStringArray(R.array.video_resolution);
        ListItemDialog dialog = getListItemDialog("请选择视频分辨率（宽x高）", (listDialog, text, index) -> {
            videoTextResolution.setText(text);
            // 第一项为原始分辨率: no "-s", like the original frame rate and bitrate
            transformBean.setResolution(index == 0 ? null : text);
        });
        // The original entry is added first so it is index 0, and the array entries start at index
        // 1; for example, the first resolution in the array gets index 1.
        dialog.addAction(new String[]{
                videoBean.getWidth() + "x" + videoBean.getHeight() + " （原始分辨率）"
        });
        dialog.addAction(resolutions);
        dialog.show();
    }

    @OnClick(R.id.xi_video_frame)
    void onClickFrame() {
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        String[] frameRates = getResources().getStringArray(R.array.video_frame);
        ListItemDialog dialog = getListItemDialog("请选择视频帧率", (listDialog, text, index) -> {
            // The label uses the full action text at index, so the original entry keeps its
            // suffix.
            String val = listDialog.getListActions().get(index);
            videoTextFrame.setText(val);
            // 第一项为原始帧率
            if (index == 0)
                transformBean.setFrame(0);
            else
                transformBean.setFrame(Integer.parseInt(text));
        });
        dialog.addAction(new String[]{
                videoBean.getFrame() + " （原始帧率）"
        });
        dialog.addAction(frameRates);
        dialog.show();
    }

    @OnClick(R.id.xi_video_rate)
    void onClickRate() {
        if (videoBean == null) {
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
            return;
        }
        String[] bitRates = getResources().getStringArray(R.array.video_rate);
        ListItemDialog dialog = getListItemDialog("请选择视频码率", (listDialog, text, index) -> {
            // Index 0 keeps the original rate (0), indexes 1 to 3 map to 1500, 1000 and 500, and
            // any higher index asks for a custom value. For example, the second array entry is
            // index 2 and sets 1000.
            switch (index) {
                case 0:
                    transformBean.setRate(0);
                    break;
                case 1:
                    transformBean.setRate(1500);
                    break;
                case 2:
                    transformBean.setRate(1000);
                    break;
                case 3:
                    transformBean.setRate(500);
                    break;
                // Returns early so that the edit dialog callback sets the label, not the list
                // text.
                default:
                    if (editDialog == null) {
                        editDialog = new EditDialog(getContext());
                    }
                    editDialog.setTitle("请输入视频码率：");
                    editDialog.cleanData();
                    editDialog.setOnPromptClickListener((promptDialog, which) -> {
                        // Only which == 1 applies the input; empty or non-numeric text makes
                        // parseInt throw.
                        if (which == 1) {
                            String rateText = promptDialog.getEditText().getText().toString();
                            videoTextRate.setText(rateText);
                            transformBean.setRate(Integer.parseInt(rateText));
                        }
                    });
                    editDialog.show();
                    return;
            }
            String val = listDialog.getListActions().get(index);
            videoTextRate.setText(val);

        });
        dialog.addAction(new String[]{
                videoBean.getRate() + " （原始码率）"
        });
        dialog.addAction(bitRates);
        dialog.show();
    }

    @OnClick(R.id.xi_transform)
    void onClickTransform() {
        // The normal button always converts with a watermark.
        onTransformVideo(true);
    }

    @OnClick(R.id.xi_transform_vip)
    void onClickTransformVIP() {
        // Any exception while reading user info, such as missing data, goes to the catch, which
        // also opens VipFragment after a toast.
        try {
            // Only VIP users get the transform without watermark; others are sent to VipFragment.
            if (UserInfoManager.getInstance().getUserInfo().isVip()) {
                onTransformVideo(false);
            } else {
                VipFragment.launch(getContext());
            }
        } catch (Exception e) {
            AppToastUtils.Toast("用户数据获取异常，请检查网络");
            VipFragment.launch(getContext());
        }
    }

    void onTransformVideo(boolean waterMark) {
        // Refuses a gif when getTime() is above 30, before any dialog or file is created.
        if (videoBean.getTime() > 30 && "gif".equals(transformBean.getFileType())) {
            AppToastUtils.Toast("视频时长不能超过30秒,否则文件会过大");
            return;
        }

        // The progress dialog opens before the command starts, so the subscriber receives a dialog
        // that is already showing.
        openProgressDialog();
        // Output goes to a temp file named "news." plus the chosen type, such as news.mp4, so
        // every run with the same type uses the same path.
        outputVideoPath = StorageUtils.getTempVideo("news." + transformBean.getFileType()).getPath();
        // Each run gets a new subscriber, kept in the field shared with the base class.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(VideoTransformFragment.this);
        // The command combines the input and output paths with the values in transformBean.
        // Because the values are read at this point, later selector changes do not affect a run
        // that has already started.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(
                        FFmpegApi.FFmpegTransformVideo(
                                localVideoPath,
                                outputVideoPath,
                                transformBean.getResolution(),
                                transformBean.getFrame(),
                                transformBean.getRate(),
                                waterMark
                        )
                )
                .subscribe(myRxFFmpegSubscriber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_transform;
    }
}
