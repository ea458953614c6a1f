/*
 * A vertical LinearLayout that inflates one layout holding time, label, price and old-price text
 * views, and shows the old price struck through. Text comes from MaterialTab XML attributes when
 * they are present, or from the chainable setters. actived toggles the view's selected state,
 * which MaterialTabHost uses to mark the current tab.
 */
package com.norrotix.ffmpeg.video.ui.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.ffmpeg.video.R;

public class MaterialTab extends LinearLayout {
    private TextView mTimeView;
    private TextView mMoneyView;
    private TextView mOldMoneyView;
    private TextView mLableView;

    private View mContentView;


    public MaterialTab(Context context) {
        this(context, null);
    }

    public MaterialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(VERTICAL);
        // Inflating with a null parent drops the root's layout_* params, so the root is later
        // added with LinearLayout's default params.
        mContentView = LayoutInflater.from(context).inflate(R.layout.tatter_main_menu, null);
        mTimeView = mContentView.findViewById(R.id.xi_time);
        mLableView = mContentView.findViewById(R.id.xi_lable);
        mMoneyView = mContentView.findViewById(R.id.xi_money);
        // The view lookups must run before addView and before the attribute setters below, since
        // those setters write to these fields.
        mOldMoneyView = mContentView.findViewById(R.id.xi_old_money);
        //添加横线
        mOldMoneyView.getPaint().setFlags(mOldMoneyView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        super.addView(mContentView);

        // attrs is null when the tab is built from code, for example by MaterialTabHost.newTab, so
        // the texts defined in the layout remain.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialTab);
            // A missing attribute gives null, which TextView shows as empty text and which
            // replaces any text set in the layout.
            setTime(ta.getText(R.styleable.MaterialTab_tab_time));
            setLable(ta.getText(R.styleable.MaterialTab_tab_lable));
            setMoney(ta.getText(R.styleable.MaterialTab_tab_money));
            setOldMoney(ta.getText(R.styleable.MaterialTab_tab_old_money));
            ta.recycle();
        }
    }

    /**
     * ViewGroup passes setSelected down to its children, so child views with state selectors
     * redraw for the selected state.
     */
    public void actived(boolean flag) {
        setSelected(flag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置时间
     *
     * @param text
     * @return
     */

    public MaterialTab setTime(CharSequence text) {
        // Returns this so calls can be chained, for example tab.setTime(a).setMoney(b).
        mTimeView.setText(text);
        return this;
    }


    /**
     * 设置标签
     *
     * @param text
     * @return
     */
    public MaterialTab setLable(CharSequence text) {
        mLableView.setText(text);
        return this;
    }

    /**
     * 设置钱
     *
     * @param text
     * @return
     */
    public MaterialTab setMoney(CharSequence text) {
        mMoneyView.setText(text);
        return this;
    }

    /**
     * 设置旧版钱
     *
     * @param text
     * @return
     */
    public MaterialTab setOldMoney(CharSequence text) {
        mOldMoneyView.setText(text);
        return this;
    }

}
