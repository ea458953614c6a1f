package com.norrotix.ffmpeg.video.base.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Chainable lookup and update of child views by id inside one root view; every setter returns this
 * finder so calls can be chained.
 */
public interface IViewFinder {
    /**
     * This view is visible.
     * Use with {@link #setVisibility}.
     */
    int VISIBLE = View.VISIBLE;

    /**
     * This view is invisible, but it still takes up space for layout purposes.
     * Use with {@link #setVisibility}.
     */
    int INVISIBLE = View.INVISIBLE;

    /**
     * This view is invisible, and it doesn't take any space for layout
     * purposes. Use with {@link #setVisibility}.
     */
    int GONE = View.GONE;

    /**
     * Root view that every id lookup searches under.
     */
    View getConvertView();

    <T extends View> T getView(int viewId);

    /**
     * 获取 TextView 的文本
     *
     * @param viewId view ID
     * @return 文本
     */
    CharSequence getText(@IdRes int viewId);

    /**
     * Get the visibility status of the view
     *
     * @param viewId
     * @return One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     */
    int getVisibility(@IdRes int viewId);

    /**
     * set the visibility status of the view
     *
     * @param viewId
     * @param visibility One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return
     */
    IViewFinder setVisibility(int viewId, int visibility);

    /**
     * Ids that resolve to no view are ignored rather than failing.
     */
    IViewFinder setEnabled(@IdRes int viewId, boolean enabled);

    /**
     * Set the checked state of a check box.
     *
     * @param viewId
     * @param checked
     * @return
     */
    IViewFinder setCheckBox(@IdRes int viewId, boolean checked);

    /**
     * Set text to a view.
     *
     * @param viewId
     * @param resId
     * @return
     */
    IViewFinder setText(@IdRes int viewId, @StringRes int resId);

    /**
     * Set text to a view.
     *
     * @param viewId
     * @param content
     * @return
     */
    IViewFinder setText(@IdRes int viewId, CharSequence content);

    /**
     * Set the text color to a view.
     *
     * @param viewId
     * @param color
     * @return
     */
    IViewFinder setTextColor(int viewId, @ColorInt int color);

    /**
     * Set the text color to a view.
     *
     * @param viewId
     * @param colorResId
     * @return
     */
    IViewFinder setTextColorRes(int viewId, @ColorRes int colorResId);

    /**
     * set hint to a view.
     *
     * @param viewId
     * @param resId
     * @return
     */
    IViewFinder setHint(@IdRes int viewId, @StringRes int resId);

    /**
     * set hint to a view.
     *
     * @param viewId
     * @param hint
     * @return
     */
    IViewFinder setHint(@IdRes int viewId, CharSequence hint);

    /**
     * Set a view listener of type of OnClickListener.
     *
     * @param viewId
     */
    IViewFinder setOnClickListener(int viewId, View.OnClickListener listener);

    /**
     * Set a view listener of type of OnClickListener with a tag.
     *
     * @param viewId
     */
    IViewFinder setOnClickListener(int viewId, Object tag, View.OnClickListener listener);

    /**
     * Set a view listener of type of OnLongClickListener.
     *
     * @param viewId
     */
    IViewFinder setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    /**
     * Set a view listener of type of OnLongClickListener with a tag.
     *
     * @param viewId
     */
    IViewFinder setOnLongClickListener(int viewId, Object tag, View.OnLongClickListener listener);

    /**
     * Set a view listener of type of OnTouchListener.
     *
     * @param viewId
     */
    IViewFinder setOnTouchListener(int viewId, View.OnTouchListener listener);

    /**
     * Listeners are added, not replaced, so calling this twice on the same view registers two
     * watchers.
     */
    IViewFinder addTextChangedListener(int viewId, TextWatcher textWatcher);

    /**
     * Set the background resource to a view.
     *
     * @param viewId
     * @return
     */
    IViewFinder setBackgroundResource(@IdRes int viewId, @DrawableRes int resId);

    /**
     * Set the background color of a view.
     *
     * @param viewId
     */
    IViewFinder setBackgroundColor(int viewId, int colorResId);

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     */
    IViewFinder setImageResource(@IdRes int viewId, @DrawableRes int resId);

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param drawable
     */
    IViewFinder setImageResource(int viewId, Drawable drawable);

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param bitmap
     */
    IViewFinder setImageResource(@IdRes int viewId, Bitmap bitmap);

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param uri
     */
    IViewFinder setImageURI(@IdRes int viewId, Uri uri);

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param uri
     */
    IViewFinder displayImage(@IdRes int viewId, Uri uri);

    /**
     * The int is a colour resource id, resolved before it is handed to the image view.
     */
    IViewFinder setColorFilter(int viewId, @ColorRes int resId);

    /**
     * Takes the id of a ViewStub in the layout, not a layout resource id.
     */
    IViewFinder inflate(int viewStubId);

    /**
     * Drops the view cache and root; the finder must not be used afterwards.
     */
    IViewFinder recycle();
}
