/*
 * Shows a message and an elapsed-time line with a single cancel button that only dismisses the
 * dialog; no callback is offered for that.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotix.ffmpeg.video.R;

public class TimeDialog extends BaseDialog {


    public TimeDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public TimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setCanceledOnTouchOutside(true);
        // Back, a touch outside and the cancel button all simply close the dialog.
        setCancelable(true);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(v->{
            this.dismiss();
        });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_time, container);
    }

    public void setMessage(String message){
        TextView textView = findViewById(R.id.xi_dialog_message);
        textView.setText(message);
    }

    public void setTime(String time){
        TextView textView = findViewById(R.id.xi_dialog_time);
        // The given text is shown unparsed after a fixed label, so callers pass it already
        // formatted.
        textView.setText("耗时时间："+time);
    }
}
