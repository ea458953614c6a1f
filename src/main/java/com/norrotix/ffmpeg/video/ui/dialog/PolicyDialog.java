/*
 * Shows a centered consent prompt whose whole view tree is built in code rather than inflated: a
 * title, a message carrying two tappable links, and a two-button row. Every interaction goes
 * through the single OnPromptClickListener with a code for what was tapped: 1 for the agree
 * button, 0 for the reject button, 2 for the first link and 3 for the second. None of the handlers
 * here calls dismiss, so closing the dialog is left to the listener.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PolicyDialog extends BaseDialog implements View.OnClickListener {

    public PolicyDialog(Context context) {
        super(context);
    }



    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setGravity(Gravity.CENTER);
        setLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the views built in onCreateView; any other
        // view, such as the message text, falls through and reports nothing.
        if (v == ok) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        }else if(v == no){
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        }
    }


    public interface OnPromptClickListener {
        void onPromptConfirm(PolicyDialog dialog, int which);
    }

    /**
     * Optional; while it is null every tap, including those on the links, is ignored.
     */
    private OnPromptClickListener mOnPromptClickListener;

    public void setOnPromptClickListener(OnPromptClickListener l) {
        this.mOnPromptClickListener = l;
    }

    private TextView title;
    private TextView id;
    private TextView message;
    private TextView ok;
    private TextView no;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.parseColor("#ffffffff"));

        title = new TextView(getContext());
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#ff333333"));
        title.setPadding(dip2px(20), dip2px(20), dip2px(20), 0);
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");

        id = new TextView(getContext());
        id.setTextSize(15);
        id.setTextColor(Color.parseColor("#ff333333"));
        id.setPadding(dip2px(20), 0, 0, dip2px(10));

        message = new TextView(getContext());
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#ff333333"));
        message.setPadding(dip2px(20), 0, dip2px(20), dip2px(20));
        message.setOnClickListener(this);

        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append("在你使用APP服务前,请认真阅读《用户服务协议》，《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。");
        // Each ClickableSpan only reports its code to the listener; what to show for the linked
        // text is up to the listener.
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPromptClickListener != null) {
                    mOnPromptClickListener.onPromptConfirm(PolicyDialog.this, 2);
                }
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPromptClickListener != null) {
                    mOnPromptClickListener.onPromptConfirm(PolicyDialog.this, 3);
                }
            }
        };

        // Span bounds are fixed character offsets into the sentence above: 16 to 24 covers the
        // first bracketed title including both brackets, and 25 to 31 the second, skipping the
        // comma at 24. Any edit to that sentence must recompute both ranges, or the links will
        // cover the wrong text.
        spb.setSpan(agreement, 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(privacy, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(spb);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // spans are drawn but never fire.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        View messageDivider = new View(getContext());
        messageDivider.setBackgroundColor(Color.parseColor("#5F777777"));

        LinearLayout buttonBar = new LinearLayout(getContext());
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);

        View buttonBarDivider = new View(getContext());
        buttonBarDivider.setBackgroundColor(Color.parseColor("#5F777777"));
        // A width of 1 makes this a one-pixel vertical line spanning the bar's height.
        buttonBar.addView(buttonBarDivider, 1, ViewGroup.LayoutParams.MATCH_PARENT);

        ok = new TextView(getContext());
        ok.setBackgroundColor(Color.parseColor("#ffffffff"));
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(16);
        ok.setText("同意");
        ok.setClickable(true);
        ok.setTextColor(Color.parseColor("#ff333333"));
        ok.setOnClickListener(this);

        no = new TextView(getContext());
        no.setBackgroundColor(Color.parseColor("#ffffffff"));
        no.setGravity(Gravity.CENTER);
        no.setTextSize(16);
        no.setText("拒绝");
        no.setClickable(true);
        no.setTextColor(Color.parseColor("#ff333333"));
        no.setOnClickListener(this);

        LinearLayout buttonRow = new LinearLayout(getContext());
        buttonRow.setPadding(0,0,0,0);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 splits the row's width equally between the reject and agree
        // buttons; the same params object is used for both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        View buttonDivider = new View(getContext());
        buttonDivider.setBackgroundColor(Color.parseColor("#5F777777"));
        buttonRow.addView(no, params);
        buttonRow.addView(buttonDivider, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonRow.addView(ok, params);

        buttonBar.addView(buttonRow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        linearLayout.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(messageDivider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The bar's 44 dp height is converted to pixels, while the dividers stay one raw pixel at
        // any density.
        linearLayout.addView(buttonBar, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(44));

        return linearLayout;
    }

    /**
     * Converts dp to pixels rounded to nearest by adding 0.5 before truncating: at density 2.75,
     * 20 dp gives 55.0 + 0.5 = 55.5, truncated to 55; at density 1.5, 44 dp gives 66.5, truncated
     * to 66.
     */
    public int dip2px(int dp) {
        return (int) ((((double) (dp)) * getContext().getResources().getDisplayMetrics().density) + 0.5d);
    }

}
