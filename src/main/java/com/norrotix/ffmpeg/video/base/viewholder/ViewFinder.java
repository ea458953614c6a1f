package com.norrotix.ffmpeg.video.base.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrotix.ffmpeg.video.utils.AppResourceMgr;
import com.norrotix.ffmpeg.video.utils.AppUtils;

/**
 * @apiNote 说明：避免在getview时多次findViewById造成的性能问题
 */
public class ViewFinder extends RecyclerView.ViewHolder implements IViewFinder {

    /**
     * Cache from view id to view, filled on first lookup so findViewById runs at most once per id.
     */
    protected SparseArray<View> mViews = new SparseArray<>();
    protected View mConvertView;

    /**
     * Package-private; outside code goes through create.
     */
    ViewFinder(View view) {
        super(view);
        this.mConvertView = view;
    }

    public static IViewFinder create(View view) {
        return new ViewFinder(view);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    @Override
    public <T extends View> T getView(int viewId) {
        // A null lookup result is cached too, so a missing id is searched again on every call.
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public CharSequence getText(@IdRes int viewId) {
        TextView textView = getView(viewId);
        // Throws NullPointerException if the id is not found, and ClassCastException if the view
        // is not a TextView.
        return textView.getText();
    }

    /**
     * Get the visibility status of the view
     *
     * @param viewId
     * @return One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     */
    @Override
    public int getVisibility(@IdRes int viewId) {
        View v = getView(viewId);
        // Throws NullPointerException when the id resolves to no view.
        return v.getVisibility();
    }

    /**
     * set the visibility status of the view
     *
     * @param viewId
     * @param visibility One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     * @return
     */
    @Override
    public IViewFinder setVisibility(int viewId, int visibility) {
        View v = getView(viewId);
        // Skips the call when the state already matches, avoiding a redundant layout request.
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public IViewFinder setEnabled(@IdRes int viewId, boolean enabled) {
        View view = getView(viewId);
        if (view != null) {
            view.setEnabled(enabled);
        }
        return this;
    }

    /**
     * Set the checked state of a check box.
     *
     * @param viewId
     * @param checked
     * @return
     */
    @Override
    public IViewFinder setCheckBox(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are not check boxes are left unchanged.
        if (view != null && view instanceof CheckBox) {
            ((CheckBox) view).setChecked(checked);
        }
        return this;
    }

    /**
     * Set text to a view.
     *
     * @param viewId
     * @param resId
     * @return
     */
    @Override
    public IViewFinder setText(@IdRes int viewId, @StringRes int resId) {
        // A missing or unreadable resource gives null here, which the overload below ignores.
        return setText(viewId, AppResourceMgr.getString(AppUtils.getContext(), resId));
    }

    /**
     * Set text to a view.
     *
     * @param viewId
     * @param content
     * @return
     */
    @Override
    public IViewFinder setText(@IdRes int viewId, CharSequence content) {
        TextView view = getView(viewId);
        // Null content leaves the current text in place instead of clearing it.
        if (view != null && content != null) {
            view.setText(content);
        }
        return this;
    }

    /**
     * Set the text color to a view.
     *
     * @param viewId
     * @param color
     * @return
     */
    @Override
    public IViewFinder setTextColor(int viewId, @ColorInt int color) {
        TextView v = getView(viewId);
        if (v != null) {
            v.setTextColor(color);
        }
        return this;
    }

    /**
     * Set the text color to a view.
     *
     * @param viewId
     * @param colorResId
     * @return
     */
    @Override
    public IViewFinder setTextColorRes(int viewId, @ColorRes int colorResId) {
        TextView v = getView(viewId);
        if (v != null) {
            // The resource is resolved only after the view is found.
            v.setTextColor(AppResourceMgr.getColor(AppUtils.getContext(), colorResId));
        }
        return this;
    }

    /**
     * set hint to a view.
     *
     * @param viewId
     * @param resId
     * @return
     */
    @Override
    public IViewFinder setHint(@IdRes int viewId, @StringRes int resId) {
        return setHint(viewId, AppResourceMgr.getString(AppUtils.getContext(), resId));
    }

    /**
     * set hint to a view.
     *
     * @param viewId
     * @param content
     * @return
     */
    @Override
    public IViewFinder setHint(@IdRes int viewId, CharSequence content) {
        View view = getView(viewId);
        // The instanceof check makes non-text views a no-op, unlike setText, which casts.
        if (view != null && view instanceof TextView) {
            ((TextView) view).setHint(content);
        }
        return this;
    }

    /**
     * Set a view listener of type of OnClickListener.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Set a view listener of type of OnClickListener with a tag.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setOnClickListener(int viewId, Object tag, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            // The tag is set before the listener so it is already there when a click arrives.
            view.setTag(tag);
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Set a view listener of type of OnLongClickListener.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    /**
     * Set a view listener of type of OnLongClickListener with a tag.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setOnLongClickListener(int viewId, Object tag, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            // Replaces any tag the view already had.
            view.setTag(tag);
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    /**
     * Set a view listener of type of OnTouchListener.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnTouchListener(listener);
        }
        return this;
    }

    @Override
    public IViewFinder addTextChangedListener(int viewId, TextWatcher textWatcher) {
        View view = getView(viewId);
        if (view != null && view instanceof TextView) {
            ((TextView) view).addTextChangedListener(textWatcher);
        }
        return this;
    }

    /**
     * Set the background resource to a view.
     *
     * @param viewId
     * @return
     */
    @Override
    public IViewFinder setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * Set the background color of a view.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setBackgroundColor(int viewId, int colorResId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundColor(AppUtils.getResources().getColor(colorResId));
        }
        return this;
    }

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     */
    @Override
    public IViewFinder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        // Casts without checking, so a non-ImageView id throws ClassCastException.
        ImageView v = getView(viewId);
        if (v != null) {
            v.setImageResource(resId);
        }
        return this;
    }

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param drawable
     */
    @Override
    public IViewFinder setImageResource(int viewId, Drawable drawable) {
        ImageView v = getView(viewId);
        if (v != null) {
            v.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param bitmap
     */
    @Override
    public IViewFinder setImageResource(@IdRes int viewId, Bitmap bitmap) {
        ImageView v = getView(viewId);
        if (v != null) {
            v.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param uri
     */
    @Override
    public IViewFinder setImageURI(@IdRes int viewId, Uri uri) {
        View view = getView(viewId);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setImageURI(uri);
        }
        return this;
    }

    /**
     * Set the image resource to an image view.
     *
     * @param viewId
     * @param uri
     */
    @Override
    public IViewFinder displayImage(@IdRes int viewId, Uri uri) {
        View view = getView(viewId);
        if (view != null && view instanceof ImageView) {
            // Glide loads asynchronously and is bound to the view's context lifecycle.
            Glide.with(view.getContext()).load(uri).into(((ImageView) view));
        }
        return this;
    }

    @Override
    public IViewFinder setColorFilter(int viewId, @ColorRes int resId) {
        View view = getView(viewId);
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setColorFilter(AppResourceMgr.getColor(AppUtils.getContext(), resId));
        }
        return this;
    }

    @Override
    public IViewFinder inflate(int viewStubId) {
        // A ViewStub is replaced in the hierarchy once inflated, so the cached entry then points
        // at a detached stub.
        View view = getView(viewStubId);
        if (view != null) {
            if (view instanceof ViewStub) {
                try {
                    ((ViewStub) view).inflate();
                } catch (Exception e) {
                    // A second inflate of the same stub throws; in that case the stub is made
                    // visible instead.
                    view.setVisibility(View.VISIBLE);
                }
            }

        }

        return this;
    }

    @Override
    public IViewFinder recycle() {
        // Later calls to any getter throw NullPointerException because the cache is now null.
        mViews.clear();
        mViews = null;
        mConvertView = null;
        return this;
    }

}
