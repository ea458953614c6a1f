/*
 * A LinearLayout of MaterialTab children that keeps exactly one of them selected. After inflation
 * it checks the children and registers itself as each child's click listener. A click maps the
 * view to its index and calls setSelectedNavigationItem, which marks that tab selected, clears the
 * others, notifies the listener and records the index. tabSelected is shared state that onClick
 * reads to ignore taps on the current tab.
 */
package com.norrotix.ffmpeg.video.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class MaterialTabHost extends LinearLayout implements View.OnClickListener {

    private static final String LOG_TAG = "MaterialTabHost:";

    MaterialTabListener mListener;
    /**
     * -1 means no tab has been selected yet, so the first click on any tab, including index 0,
     * goes through.
     */
    private int tabSelected = -1;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaterialTabListener(MaterialTabListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Any child that is not a MaterialTab throws, and this is what makes the casts in
        // setSelectedNavigationItem and getCurrentTab hold for inflated children.
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (!(tab instanceof MaterialTab)) {
                throw new IllegalStateException("MaterialTab can only contain MaterialTab controls");
            }
            tab.setOnClickListener(this);
        }
    }

    /**
     * Keeps the tab's own params if it has any. Otherwise each added tab gets an equal share of
     * the host's width.
     */
    void addTab(@NonNull MaterialTab tab) {
        ViewGroup.LayoutParams params = tab.getLayoutParams() == null ?
                getDefaultLayoutParams() :
                tab.getLayoutParams();

        addView(tab, params);
        tab.setOnClickListener(this);
    }

    /**
     * A width of 0 with weight 1 splits the space evenly in a horizontal layout. For example,
     * three tabs each get a third of the width.
     */
    LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams
                .MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void setSelectedNavigationItem(int pos) {
        // Negative positions throw a RuntimeException before any tab state changes.
        if (pos < 0 || pos > getChildCount()) {
            throw new RuntimeException("Index overflow");
        }

        /**
         * 父容器LinearLayout 根据子类View对应的位置来进行判断，从TabHost 遍历获得TabItem对象，
         * 根据位置来设置每个TabItem是否被选中
         */

        for (int i = 0; i < getChildCount(); i++) {
            MaterialTab tab = (MaterialTab) getChildAt(i);
            if (i == pos) {
                tab.actived(true);
                if (mListener != null) {
                    // The listener is called only for the chosen tab, and on every programmatic
                    // call, even if that tab was already selected.
                    mListener.onTabSelected(tab, i);
                }
            } else {
                tab.actived(false);
            }
        }
        // Recorded so that onClick can tell a repeat tap on the current tab from a real change.
        tabSelected = pos;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    /**
     * TabItem如果只有被点击过的状态才可以调用获取被点击的TabItem
     *
     * @return
     */
    public MaterialTab getCurrentTab() {
        // Returns the first child whose selected flag is set, or null before any selection has
        // been made.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return (MaterialTab) getChildAt(i);
            }
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 for a view that is not a direct child, and the check below
        // ignores that case.
        int position = indexOfChild(v);

        // Clicking the tab that is already selected does nothing and sends no callback.
        if (position != -1 && position != tabSelected) {
            setSelectedNavigationItem(position);

        }
    }

    /**
     * Called once per selection with the chosen tab and its index.
     */
    public interface MaterialTabListener {
        void onTabSelected(MaterialTab tab, int pos);
    }

}
