/*
 * Shows a centered progress readout, a bar plus a percentage text, together with a message and a
 * cancel button. Callers push values through setProgress. Cancelling dismisses the dialog and
 * reports 0 to the optional listener, the only code this dialog sends.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrotix.ffmpeg.video.R;

import java.util.Locale;

/**
 * 进度对话框
 */
public class VideoProgressDialog extends BaseDialog implements View.OnClickListener {

    public VideoProgressDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public VideoProgressDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        setGravity(Gravity.CENTER);
        setLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置位置
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);//设置取消点击事件
        progressBar = findViewById(R.id.xi_progress_bar);
        progressText = findViewById(R.id.xi_progress_text);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_progress, container);
    }

    public void setMessage(String message) {
        TextView textView = findViewById(R.id.xi_dialog_prompt_content);
        textView.setText(message);
    }

    private ProgressBar progressBar;
    private TextView progressText;

    public void setProgress(int progress) {
        // Negative values are ignored and the last shown progress stays in place; no upper bound
        // is checked here.
        if (progress >= 0) {
            // The null checks let progress be pushed before onViewCreated has found the views;
            // such early values are dropped.
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            if (progressText != null) {
                // %d%% prints the number and a literal percent sign, so 42 shows as "42%"; the
                // default locale decides the digit characters.
                progressText.setText(String.format(Locale.getDefault(), "%d%%", progress));
            }
        }
    }

    /**
     * 对话框中按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            // Dismisses before notifying, so the listener sees an already closed dialog.
            if (isShowing()) {
                dismiss();
            }
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        }
    }

    /**
     * 点击对话框回调函数
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(VideoProgressDialog dialog, int which);
    }

    //点击回调函数
    private OnPromptClickListener mOnPromptClickListener;


    /**
     * 设置点击回调函数
     *
     * @param l 回调
     */
    public void setOnPromptClickListener(OnPromptClickListener l) {
        this.mOnPromptClickListener = l;
    }

}
