/*
 * Shows a drop-down popup under an anchor, with all of its views built in code. Content views
 * stack vertically in a white layout inside a frame, and the frame's padding forms the margins.
 * Builder creates the one PopWindow in its constructor and every setter edits it directly, so
 * create and show return that same instance. Showing plays the start animation on an optional
 * control view. Every way of closing runs the dismiss listener, which plays the end animation.
 */
package com.quaviren.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：在锚点下方显示内容视图，视图全部在代码中创建
 */
public class PopWindow {

    public enum PopWindowStyle {
        PopDown
    }

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mContentLayout;
    private final FrameLayout mRootLayout;
    /**
     * The control view and its animations stay null until setControlViewAnim; until then playAnim
     * does nothing.
     */
    private View mControlView;
    private Animation mStartAnim;
    private Animation mEndAnim;
    private boolean mAnimEnable;

    private PopWindow(Activity activity) {
        mActivity = activity;
        mContentLayout = new LinearLayout(activity);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setBackgroundColor(Color.WHITE);
        // 内容之外的透明区域即边距
        mRootLayout = new FrameLayout(activity);
        mRootLayout.addView(mContentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Focusable, so the back key and outside taps close it. The transparent background lets
        // outside touches dismiss it while only the content's own background shows.
        mPopupWindow = new PopupWindow(mRootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for dismiss(), outside taps and back alike.
                playAnim(mEndAnim);
            }
        });
    }

    private void addContent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps a height the caller set on the view, otherwise wrap_content; the width always
        // fills the popup.
        int height = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        mContentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private void playAnim(Animation animation) {
        if (mAnimEnable && mControlView != null && animation != null) {
            // Fill-after holds the control view at the animation's last frame until the next
            // animation replaces it.
            animation.setFillAfter(true);
            mControlView.startAnimation(animation);
        }
    }

    public void show(View anchor) {
        // Returns early for a finishing activity or an open popup, so the start animation never
        // replays over a visible popup.
        if (mActivity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor);
        playAnim(mStartAnim);
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class Builder {
        private final PopWindow mPopWindow;

        public Builder(Activity activity) {
            mPopWindow = new PopWindow(activity);
        }

        /**
         * 目前只有 PopDown：在锚点下方弹出
         */
        public Builder setStyle(PopWindowStyle style) {
            return this;
        }

        public Builder setView(View view) {
            // Replaces every earlier view, while addContentView appends below them.
            mPopWindow.mContentLayout.removeAllViews();
            mPopWindow.addContent(view);
            return this;
        }

        public Builder addContentView(View view) {
            mPopWindow.addContent(view);
            return this;
        }

        /**
         * 是否显示圆角背景
         */
        public Builder setIsShowCircleBackground(boolean isShow) {
            // A new drawable replaces the constructor's plain white. The 8 dp radius scales with
            // density, for example 24 px at density 3.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            if (isShow) {
                background.setCornerRadius(8 * mPopWindow.mActivity.getResources().getDisplayMetrics().density);
            }
            mPopWindow.mContentLayout.setBackground(background);
            return this;
        }

        public Builder setControlViewAnim(View controlView, int startAnimId, int endAnimId, boolean animateEnable) {
            Activity activity = mPopWindow.mActivity;
            return setControlViewAnim(controlView, AnimationUtils.loadAnimation(activity, startAnimId),
                    AnimationUtils.loadAnimation(activity, endAnimId), animateEnable);
        }

        /**
         * 显示时 controlView 播放 startAnim，消失时播放 endAnim
         */
        public Builder setControlViewAnim(View controlView, Animation startAnim, Animation endAnim, boolean animateEnable) {
            mPopWindow.mControlView = controlView;
            mPopWindow.mStartAnim = startAnim;
            mPopWindow.mEndAnim = endAnim;
            mPopWindow.mAnimEnable = animateEnable;
            return this;
        }

        public Builder setPopWindowMargins(int left, int top, int right, int bottom) {
            // Values are pixels, applied as padding of the transparent frame.
            mPopWindow.mRootLayout.setPadding(left, top, right, bottom);
            return this;
        }

        public PopWindow create() {
            return mPopWindow;
        }

        public PopWindow show(View anchor) {
            // Returns the instance so the caller can dismiss it later.
            mPopWindow.show(anchor);
            return mPopWindow;
        }
    }
}
