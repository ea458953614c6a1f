/*
 * Text-entry dialog for a name. Every text change is forwarded to onAfterTextChanged, so the
 * caller can gate the OK button through setBtnEnabled. OK and Cancel both dismiss and pass the
 * current text, with position 1 or 0. show opens the keyboard through UiKit.post once the dialog
 * is shown. dismiss posts the keyboard close at once but defers the real dismissal by 100 ms.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.utils.AppKeyBoardMgr;
import com.norrotix.ffmpeg.video.utils.UiKit;

public class EditNameDialog extends BaseDialog implements View.OnClickListener {

    private TextView       textTitle;
    private TextView       ok;
    private EditText       editText;
    private OnPromptClickListener mOnPromptClickListener;

    public EditNameDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public EditNameDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_edit_rename, container);
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        editText = findViewById(R.id.xi_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for programmatic changes, including setEditText(String), so the
                // listener sees the initial text as well.
                if (mOnPromptClickListener != null) {
                    mOnPromptClickListener.onAfterTextChanged(s.toString());
                }
            }
        });
        textTitle = findViewById(R.id.xi_dialog_prompt_content);
        ok = findViewById(R.id.xi_dialog_prompt_ok);
        ok.setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    public void setBtnEnabled(boolean enabled) {
        ok.setEnabled(enabled);
    }

    /**
     * The text must not be null. The cursor moves to the end: for "clip" the selection is 4.
     */
    public void setEditText(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
        editText.requestFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * This only swaps the stored reference. The inflated field keeps its watcher, while
     * getEditText and onClick then read the replacement.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        mOnPromptClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        UiKit.post(()->{
            AppKeyBoardMgr.openKeyboard(editText, getContext());
        });
    }

    @Override
    public void dismiss() {
        // The window closes about 100 ms later, and isShowing() stays true until the delayed call
        // runs.
        UiKit.postDelayed(100L,()->{
            super.dismiss();
        });
        UiKit.post(()->{
            AppKeyBoardMgr.closeKeyboard(editText, getContext());
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (isShowing()) dismiss();
            if (mOnPromptClickListener != null) {
                // The text is read after dismiss was requested, but the delayed dismissal leaves
                // the field intact, so the typed value is still returned.
                mOnPromptClickListener.onPromptConfirm(this, 0, editText.getText().toString());
            }
        }
        //点击确认
        else if (v.getId() == R.id.xi_dialog_prompt_ok) {
            if (isShowing()) dismiss();
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1, editText.getText().toString());
            }
        }

    }

    /**
     * 提示对话框点击事件
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(EditNameDialog dialog, int position, String edit);

        void onAfterTextChanged(String edit);
    }
}
