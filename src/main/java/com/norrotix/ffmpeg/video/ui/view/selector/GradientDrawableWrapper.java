/*
 * Subclasses GradientDrawable and overrides its corner-radius, fill-color and stroke setters, each
 * passing its arguments straight to the superclass with nothing added. It also exposes four float
 * corner constants.
 */
package com.norrotix.ffmpeg.video.ui.view.selector;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

public class GradientDrawableWrapper extends GradientDrawable {

    public static final float CORNER_MODE_360 = 360f;
    public static final float CORNER_MODE_8 = 8f;
    public static final float CORNER_MODE_15 = 15f;
    public static final float CORNER_MODE_5 = 5f;

    /**
     * A GradientDrawable built with no arguments draws a rectangle, so callers only set the radius
     * and the colors.
     */
    public GradientDrawableWrapper() {
        super();
    }

    public GradientDrawableWrapper(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    @Override
    public void setCornerRadius(float radius) {
        super.setCornerRadius(radius);
    }

    @Override
    public void setCornerRadii(float[] radii) {
        super.setCornerRadii(radii);
    }

    @Override
    public void setColor(int argb) {
        super.setColor(argb);
    }

    /**
     * With a ColorStateList, the fill color follows the drawable's current state instead of
     * staying fixed.
     */
    @Override
    public void setColor(@Nullable ColorStateList colorStateList) {
        super.setColor(colorStateList);
    }

    @Override
    public void setStroke(int width, int color) {
        super.setStroke(width, color);
    }

    /**
     * The ColorStateList stroke overloads let the outline color follow state, and the dashed
     * variants take the dash length and gap in pixels.
     */
    @Override
    public void setStroke(int width, @Nullable ColorStateList colorStateList) {
        super.setStroke(width, colorStateList);
    }

    @Override
    public void setStroke(int width, int color, float dashWidth, float dashGap) {
        super.setStroke(width, color, dashWidth, dashGap);
    }

    @Override
    public void setStroke(int width, @Nullable ColorStateList colorStateList, float dashWidth, float dashGap) {
        super.setStroke(width, colorStateList, dashWidth, dashGap);
    }
}
