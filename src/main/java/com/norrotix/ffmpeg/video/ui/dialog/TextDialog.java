/*
 * Shows a titled, scrollable HTML message with confirm and cancel buttons. Both buttons close the
 * dialog and then report 1 or 0 to one optional listener. setMessage relies on scrollView, which
 * is only assigned in onViewCreated.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrotix.ffmpeg.video.R;

public class TextDialog extends BaseDialog implements View.OnClickListener {
    public TextDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public TextDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.xi_dialog_prompt_ok).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
        scrollView = findViewById(R.id.xi_dialog_scrollView);
    }

    public void setTitle(String title) {
        TextView textView = findViewById(R.id.xi_dialog_title);
        textView.setText(title);
    }

    public void setMessage(String text) {
        TextView textView = findViewById(R.id.xi_dialog_message);
        // The text is parsed as HTML, so tags such as b are rendered and a literal angle bracket
        // must be escaped.
        textView.setText(Html.fromHtml(text));
        // Scrolls back to the top so that a new long message starts at its first line.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    private ScrollView scrollView ;
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_text, container);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means a listener may show the dialog again without it
        // being closed afterwards.
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.xi_dialog_prompt_ok) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        } else if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        }
    }

    public interface OnPromptClickListener {
        void onPromptConfirm(TextDialog dialog, int which);
    }

    private OnPromptClickListener mOnPromptClickListener;

    public void setOnPromptClickListener(OnPromptClickListener l) {
        this.mOnPromptClickListener = l;
    }
}
