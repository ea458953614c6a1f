/*
 * Creates, fills and shows the two dialogs of a conversion run: a progress dialog starting at
 * zero, and a result dialog with a message and the elapsed time. Each is handed back so the caller
 * can update or close it.
 */
package com.norrotix.ffmpeg.video.utils;

import android.content.Context;

import com.norrotix.ffmpeg.video.ui.dialog.TimeDialog;
import com.norrotix.ffmpeg.video.ui.dialog.VideoProgressDialog;

/**
 * 转换进度和结果对话框
 */
public class DialogUtils {

    /** 显示进度对话框，只能用取消按钮关闭 */
    public static VideoProgressDialog openProgressDialog(Context context) {
        VideoProgressDialog dialog = new VideoProgressDialog(context);
        // Back and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.show();
        return dialog;
    }

    /** 显示结果和耗时 */
    public static TimeDialog showTextDialog(Context context, String message, String time) {
        if (context == null) {
            return null;
        }
        TimeDialog dialog = new TimeDialog(context);
        dialog.setMessage(message);
        dialog.setTime(time);
        dialog.show();
        return dialog;
    }
}
