/*
 * Base screen for the video conversion pages. On creation it reads the source video's media info
 * through RxFFmpeg into a VideoBean, then places the subclass layout inside a shared frame that
 * holds a player for that video. A conversion calls openProgressDialog first, which pauses
 * playback, starts the timer and creates the subscriber. That subscriber relays FFmpeg progress,
 * finish, cancel and error back to the dialog methods here. Player pause and resume follow the
 * fragment lifecycle.
 */
package com.norrotix.ffmpeg.video.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.viewholder.ViewFinder;
import com.norrotix.ffmpeg.video.help.SingleMediaScanner;
import com.norrotix.ffmpeg.video.help.event.AlbumEvent;
import com.norrotix.ffmpeg.video.help.event.EventBus;
import com.norrotix.ffmpeg.video.model.VideoBean;
import com.norrotix.ffmpeg.video.tool.MediaInfoTool;
import com.norrotix.ffmpeg.video.ui.dialog.ListItemDialog;
import com.norrotix.ffmpeg.video.ui.dialog.VideoProgressDialog;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ffmpeg.video.utils.DialogUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.StringUtils;
import com.norrotix.ijkplayer.view.MyJzvdStd;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 视频转换 基类
 */

public abstract class BaseVideoFragment extends BaseFragment implements VideoProgressDialog.OnPromptClickListener {

    public static final String URL = "url";
    /**
     * Compared with equals in cancelProgressDialog to tell a finished run from cancel or error;
     * the error text only starts with TEXT_ERROR and never equals TEXT_OK.
     */
    private static final String TEXT_OK = "转换完成";
    private static final String TEXT_CANCEL = "已取消";
    private static final String TEXT_ERROR = "出错了";

    /**
     * Written through setOutputVideoPath before a run and read on finish; when the user confirms
     * prompt id 0, its file is deleted and the field nulled.
     */
    public String localVideoPath = null;
    public String outputVideoPath = null;
    public ListItemDialog listItemDialog;
    @BindView(R.id.xi_video_player)
    MyJzvdStd jzvdStd;

    public VideoProgressDialog videoProgressDialog;
    /**
     * Millisecond timestamps around a run; their difference is shown in the result dialog.
     */
    public long startTime, endTime;
    public MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    /**
     * Stays null when reading the media info fails, so callers must check it.
     */
    public VideoBean videoBean = null;

    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        rootView = (ViewGroup) inflater.inflate(getContentView(), container, false);
        mViewFinder = ViewFinder.create(rootView);
        if (getLayoutId() > 0) {
            View view = inflater.inflate(getLayoutId(), null, false);
            FrameLayout replaceLayout = mViewFinder.getView(R.id.xi_reuse_replace_container);
            replaceLayout.addView(view);
            layoutInit(inflater, saveInstanceState);
            return rootView;
        } else
            return super.onCreateView(inflater, container, saveInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLocalVideoPath is called here, before any view exists, so subclasses must be able to
        // answer it in onCreate. Any exception leaves videoBean null and shows a toast.
        try {
            videoBean = MediaInfoTool.parseMediaFormat(RxFFmpegInvoke.getInstance().getMediaInfo(getLocalVideoPath()));
            videoBean.setFileSize(new File(getLocalVideoPath()).length());
        }catch (Exception err){
            videoBean = null;
            AppToastUtils.Toast("获取视频信息失败,请更换视频");
        }
    }

    public int getContentView() {
        return R.layout.fragment_base_video;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        jzvdStd.setUpPlay(getLocalVideoPath());
        userInfo = UserInfoManager.getInstance().getUserInfo();
    }

    public abstract String getLocalVideoPath();

    /**
     * Must run before a conversion starts, because the other dialog methods rely on the dialog and
     * start time it sets; the new subscriber replaces any earlier one held here.
     */
    void openProgressDialog() {
        MyJzvdStd.goOnPlayOnPause();
        startTime = System.currentTimeMillis();
        videoProgressDialog = DialogUtils.openProgressDialog(getActivity());
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
    }

    void setProgressDialog(int progress, long progressTime) {
        // The dialog is used without a null check, so this is only valid after openProgressDialog;
        // the listener is registered again on each progress call.
        videoProgressDialog.setOnPromptClickListener(this);
        videoProgressDialog.setProgress(progress);
    }

    void cancelProgressDialog(String msg) {
        endTime = System.currentTimeMillis();
        // For example, a run of 2500 ms passes 2500 to DateUtils.strToTime, and its text is shown
        // beside the message.
        String timeStr = DateUtils.strToTime(endTime - startTime);
        // An empty message closes the dialog with no summary; only an exact TEXT_OK gets the
        // output path appended and the file passed to SingleMediaScanner.
        if (!StringUtils.isEmpty(msg)) {
            if (TEXT_OK.equals(msg)) {
                msg += outputVideoPath;
                new SingleMediaScanner(getContext(), new File(outputVideoPath));
            }
            DialogUtils.showTextDialog(getContext(), msg, timeStr);
        }
        if (videoProgressDialog != null) {
            videoProgressDialog.setProgress(0);
            videoProgressDialog.dismiss();
        }
    }

    @Override
    public void onPromptConfirm(VideoProgressDialog videoProgressDialog, int id) {
        // Only prompt id 0 acts: it resumes the player, stops the FFmpeg job, deletes the output
        // file and clears its path.
        if (id == 0) {
            MyJzvdStd.goOnPlayOnResume();
            RxFFmpegInvoke.getInstance().exit();
            FileUtils.deleteLocalFile(outputVideoPath);
            outputVideoPath = null;
        }
    }

    public ListItemDialog getListItemDialog(String title, ListItemDialog.OnDialogItemClickListener onDialogItemClickListener) {
        // One dialog is created lazily and reused; each call clears its earlier actions and
        // replaces listener and title, so callers add their own items afterwards.
        if (listItemDialog == null) {
            listItemDialog = new ListItemDialog(getContext());
        }
        listItemDialog.clearAction();
        listItemDialog.setOnDialogItemClickListener(onDialogItemClickListener);
        listItemDialog.setTitle(title);
        return listItemDialog;
    }

    public MyRxFFmpegSubscriber getMyRxFFmpegSubscriber() {
        return myRxFFmpegSubscriber;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public void setOutputVideoPath(String outputVideoPath) {
        this.outputVideoPath = outputVideoPath;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    @OnClick(R.id.xi_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the player reports it handled the press, the fragment's own back handling is
        // skipped.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyJzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyJzvdStd.goOnPlayOnPause();
    }


    @Override
    public void onDestroy() {
        // The subscriber is null if no conversion was ever started, hence the check before
        // dispose.
        super.onDestroy();
        EventBus.getDefault().post(AlbumEvent.EVENT_ALBUM_UPDATA());
        jzvdStd.reset();
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
    }

    /**
     * Static, holding the fragment only weakly, so a running FFmpeg job does not keep a destroyed
     * fragment reachable; each callback does nothing once the fragment is collected.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        private WeakReference<BaseVideoFragment> mWeakReference;

        public MyRxFFmpegSubscriber(BaseVideoFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            BaseVideoFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.cancelProgressDialog(TEXT_OK);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            BaseVideoFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.setProgressDialog(progress, progressTime);
            }
        }

        @Override
        public void onCancel() {
            BaseVideoFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.cancelProgressDialog(TEXT_CANCEL);
            }
        }

        @Override
        public void onError(String msg) {
            BaseVideoFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.cancelProgressDialog(TEXT_ERROR + " onError：" + msg);
            }
        }
    }
}
