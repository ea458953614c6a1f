/*
 * Prompts for a whole number. OK parses the text and accepts only values from 500 to 8000
 * inclusive. On acceptance it dismisses and reports position 1; otherwise it shows a toast and
 * stays open. Cancel dismisses and reports position 0. The listener never receives the number
 * itself, so callers read it through getEditText.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;

public class EditDialog extends BaseDialog implements View.OnClickListener {

    private TextView textTitle;
    private EditText editText;
    private OnPromptClickListener mOnPromptClickListener;

    public EditDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public EditDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // This undoes the base default, so tapping outside or pressing back closes this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        editText = findViewById(R.id.xi_edit);
        textTitle = findViewById(R.id.xi_dialog_prompt_content);
        findViewById(R.id.xi_dialog_prompt_ok).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    public void cleanData() {
        editText.setText("");
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_edit, container);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (isShowing()) dismiss();
            if (mOnPromptClickListener != null) {
                // The cancel path reports position 0 after dismissing.
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        }
        //点击确认
        else if (v.getId() == R.id.xi_dialog_prompt_ok) {

            int value;
            try {
                // An empty field, non-digits such as "abc", or a number beyond int range throws
                // here. Each of these shows the toast and keeps the dialog open.
                value = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                AppToastUtils.Toast("输入数值不正确");
                return;
            }
            // For example, 499 and 8001 are rejected, while 500 and 8000 pass.
            if (value < 500 || value > 8000) {
                AppToastUtils.Toast("输入数值不正确");
                return;
            }

            if (isShowing()) dismiss();
            if (mOnPromptClickListener != null) {
                // Position 1 means confirmed; the parsed value is not passed along.
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        }

    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        mOnPromptClickListener = listener;
    }

    /**
     * 提示对话框点击事件
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(EditDialog dialog, int position);
    }
}
