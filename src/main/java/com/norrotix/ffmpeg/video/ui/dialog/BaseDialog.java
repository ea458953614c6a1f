/*
 * Base for the app's dialogs. The constructor inflates the subclass layout through onCreateView,
 * sets it as content and captures the display metrics. It then hides the soft keyboard in resize
 * mode and finally calls onViewCreated. The default onViewCreated dims the background to 0.7 and
 * makes the dialog non-cancelable; subclasses override it to find views and relax those rules.
 * onViewCreated runs inside the superclass constructor, so subclass field initializers run
 * afterwards and would overwrite anything assigned there.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.norrotix.ffmpeg.video.R;

public abstract class BaseDialog extends Dialog {

    /**
     * 匹配屏幕宽度或高度
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * 匹配内容宽度或高度
     */
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private LayoutInflater mLayoutInflater;
    private View mContentView;
    private Window mWindow;
    private DisplayMetrics mDisplayMetrics;
    private Context mContext;

    public BaseDialog(Context context) {
        this(context, R.style.Theme_NoBorder_Dialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initialize();
    }

    /**
     * The order matters: mWindow and the metrics must be set before setSoftInputMode and
     * onViewCreated run, because both paths use mWindow, and setLayoutParams also uses the
     * metrics.
     */
    void initialize() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // The container is null, so no parent layout params are applied to the inflated root.
        mContentView = onCreateView(mLayoutInflater, null);
        setContentView(mContentView);

        mWindow = getWindow();
        mDisplayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The metrics are read once here, so later size checks use the screen size from
        // construction time.
        windowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        onViewCreated(mContentView);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 设置键盘弹出模式
     */
    public void setSoftInputMode(int mode) {
        mWindow.setSoftInputMode(mode);
    }

    /**
     * 设置弹出位置
     */
    public void setGravity(int gravity) {
        mWindow.setGravity(gravity);
    }

    /**
     * 设置弹出动画
     */
    public void setWindowAnimations(@StyleRes int styleId) {
        mWindow.setWindowAnimations(styleId);
    }

    protected int getScreenWidth() {
        return mDisplayMetrics.widthPixels;
    }

    protected int getScreenHeight() {
        return mDisplayMetrics.heightPixels;
    }

    /**
     * 设置宽高，设置为{@link #MATCH_PARENT}表示全屏
     */
    public void setLayoutParams(int width, int height) {
        // MATCH_PARENT becomes pixels, WRAP_CONTENT passes through unchanged, and 0 keeps the
        // current dimension. For example, (MATCH_PARENT, WRAP_CONTENT) on a 1080-pixel-wide screen
        // sets width 1080 and height WRAP_CONTENT.
        if (width == MATCH_PARENT) {
            width = getScreenWidth();
        }
        if (height == MATCH_PARENT) {
            height = getScreenHeight();
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        mWindow.setAttributes(params);
    }

    /**
     * These defaults leave the dialog closable only through its own controls unless a subclass
     * re-enables cancelling after calling super.
     */
    protected void onViewCreated(View rootView) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 对话弹出框内容布局
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * 创建View视图
     *
     * @param inflater           布局加载器
     * @param container          父控件
     * @return 带创建的View视图
     */
    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

}
