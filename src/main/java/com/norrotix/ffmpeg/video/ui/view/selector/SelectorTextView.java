/*
 * A TextView that gets a pressed-state background and text color, either from XML attributes or
 * from setter calls. The XML constructors read the SelectorView attributes into fields and then
 * call initializeStyle, which applies them. Color-based background setters turn each color into a
 * rounded GradientDrawableWrapper, filled or outlined, and wrap the set in a
 * DrawableStateSelector. Text-color setters build a ColorStateSelector list. Resource-id variants
 * convert the ids to colors and then follow the same paths.
 */
package com.norrotix.ffmpeg.video.ui.view.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.utils.ColorUtils;

@SuppressLint("AppCompatCustomView")
public class SelectorTextView extends TextView {

    private static final boolean DEBUG = false;
    private static String LOG_TAG = "SelectorButton:";


    private int stateDefaultBackground;
    private int statePressedBackground;
    private int stateDefaultTextColor;
    private int statePressedTextColor;

    private float radius;
    /**
     * Default stroke width in pixels, kept when sv_border_width is absent. It is cast to int when
     * used, so 3.7 becomes 3.
     */
    private float borderWidth = 3;
    private boolean isBorder;


    /**
     * Built from code, the view reads no attributes, so nothing is applied until a selector setter
     * is called.
     */
    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributeSet(context, attrs);
        initializeStyle();
    }

    public SelectorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributeSet(context, attrs);
        initializeStyle();
    }

    private void applyAttributeSet(Context context, AttributeSet attrs) {
        TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.SelectorView);
        // Every color defaults to Color.TRANSPARENT, and initializeStyle treats that value as "not
        // set".
        stateDefaultBackground = arrays.getColor(R.styleable.SelectorView_sv_default_bg, Color.TRANSPARENT);
        statePressedBackground = arrays.getColor(R.styleable.SelectorView_sv_pressed_bg, Color.TRANSPARENT);
        stateDefaultTextColor = arrays.getColor(R.styleable.SelectorView_sv_default_text, Color.TRANSPARENT);
        statePressedTextColor = arrays.getColor(R.styleable.SelectorView_sv_pressed_text, Color.TRANSPARENT);

        // The radius defaults to 0, which gives square corners.
        radius = arrays.getFloat(R.styleable.SelectorView_sv_radius, 0);

        borderWidth = arrays.getFloat(R.styleable.SelectorView_sv_border_width, borderWidth);
        isBorder = arrays.getBoolean(R.styleable.SelectorView_sv_border, false);
        // Recycling must come after every read, because the TypedArray cannot be used once it is
        // recycled.
        arrays.recycle();
    }

    /**
     * 初始化属性值
     */
    private void initializeStyle() {
        //初始化背景
        if (stateDefaultBackground != Color.TRANSPARENT &&
                statePressedBackground != Color.TRANSPARENT) {
            // Applied only when both colors are non-transparent, so a pair with one transparent
            // value keeps the view's own background. Passing default then pressed matches
            // DrawableStateSelector's two-drawable order.
            setBackgroundSelector(radius, isBorder, stateDefaultBackground, statePressedBackground);
        }

        //初始化文本颜色
        if (stateDefaultTextColor != Color.TRANSPARENT &&
                statePressedTextColor != Color.TRANSPARENT) {
            // Skipped unless both text colors are set, so the colors inherited from TextView
            // styling stay in place.
            setTextColorSelector(stateDefaultTextColor, statePressedTextColor);
        }
    }

    /**
     * 背景判断选择器设置
     *
     * @param drawables 第一个是正常状态，第二个是按压状态
     */
    public void setBackgroundSelector(Drawable... drawables) {
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable. Each
        // call replaces the background with a new selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(new DrawableStateSelector(getContext(), drawables));
        } else {
            super.setBackgroundDrawable(new DrawableStateSelector(getContext(), drawables));
        }
    }

    /**
     * 根据Drawable资源Id来进行StateListDrawable
     *
     * @param drawableResIds 资源ID
     */
    public void setBackgroundSelectorDrawable(@DrawableRes int... drawableResIds) {
        // Drawables keep the order of the ids, so two ids give the normal drawable first and the
        // pressed one second.
        Drawable[] drawables = new Drawable[drawableResIds.length];
        for (int index = 0; index < drawableResIds.length; index++) {
            drawables[index] = getResources().getDrawable(drawableResIds[index]);
        }
        setBackgroundSelector(drawables);
    }

    /**
     * 根据色值来进行StateListDrawable
     *
     * @param radius 角度
     * @param colors 色值
     */
    public void setBackgroundSelector(float radius, @ColorInt int... colors) {
        setBackgroundSelector(radius, false, colors);
    }

    /**
     * 根据色值来进行StateListDrawable
     *
     * @param radius   角度
     * @param isBorder 是否是带有边框的效果
     * @param colors   色值
     */
    public void setBackgroundSelector(float radius, boolean isBorder, @ColorInt int... colors) {
        Drawable[] drawables = new Drawable[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Builds one drawable per color, in order. With two colors, colors[0] becomes the
            // normal drawable and colors[1] the pressed one.
            GradientDrawableWrapper drawableWrapper = new GradientDrawableWrapper();
            drawableWrapper.setCornerRadius(radius);
            if (isBorder) {
                // In border mode the color goes only to the stroke and no fill color is set here,
                // which gives an outlined shape.
                drawableWrapper.setStroke((int) borderWidth, colors[i]);
            } else {
                drawableWrapper.setColor(colors[i]);
            }
            drawables[i] = drawableWrapper;
        }
        setBackgroundSelector(drawables);
    }

    /**
     * 根据色值资源Id来进行StateListDrawable
     *
     * @param radius     角度
     * @param colorResId 色值
     */
    public void setBackgroundSelectorRes(float radius, @ColorRes int... colorResId) {
        setBackgroundSelectorRes(radius, false, colorResId);
    }

    /**
     * 根据色值资源Id来进行StateListDrawable
     *
     * @param radius   角度
     * @param isBorder 是否是带有边框的效果
     * @param colorRes 色值
     */
    public void setBackgroundSelectorRes(float radius, boolean isBorder, @ColorRes int... colorRes) {
        // ColorUtils turns the color resource ids into color ints, which then take the same path
        // as the int overload.
        setBackgroundSelector(radius, isBorder, ColorUtils.resColorToIntColor(getResources(), colorRes));
    }


    /**
     * 设置文字颜色
     *
     * @param color
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * 设置文字颜色资源Id
     *
     * @param colorRes 色值资源
     */
    public void setTextColorRes(@ColorRes int colorRes) {
        // getColor(int) resolves the resource without a theme.
        setTextColor(getResources().getColor(colorRes));
    }

    /**
     * 文字颜色选择器
     *
     * @param colorState
     */
    @Override
    public void setTextColor(ColorStateList colorState) {
        super.setTextColor(colorState);
    }

    /**
     * 文字颜色选择器
     *
     * @param color
     */
    public void setTextColorSelector(@ColorInt int... color) {
        // Each call builds a new ColorStateList with the pressed color taking the first entry and
        // the rest falling back to the other color.
        ColorStateList colorStateList = new ColorStateSelector(color).getColorStateList();
        setTextColor(colorStateList);
    }

    /**
     * 文字颜色选择器 色值资源
     *
     * @param colorRes
     */
    public void setTextColorSelectorRes(@ColorRes int... colorRes) {
        int[] colors = ColorUtils.resColorToIntColor(getResources(), colorRes);
        ColorStateList colorStateList = new ColorStateSelector(colors).getColorStateList();
        setTextColor(colorStateList);
    }


    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }
}
