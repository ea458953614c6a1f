/*
 * Builds a StateListDrawable from one or two drawables: one gives a drawable for every state, and
 * two give a normal drawable plus a pressed one. It also offers named state constants and an
 * annotation that lets lint restrict an int to those constants. Extra states can be appended with
 * addSelectorState after construction.
 */
package com.norrotix.ffmpeg.video.ui.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableStateSelector extends StateListDrawable {

    public static final int STATE_ABOVE_ANCHOR = android.R.attr.state_above_anchor;
    public static final int STATE_ACCELERATED = android.R.attr.state_accelerated;
    public static final int STATE_ACTIVATED = android.R.attr.state_activated;
    public static final int STATE_ACTIVE = android.R.attr.state_active;
    public static final int STATE_CHECKABLE = android.R.attr.state_checkable;
    public static final int STATE_CHECKED = android.R.attr.state_checked;
    public static final int STATE_ENABLED = android.R.attr.state_enabled;
    public static final int STATE_EXPANDED = android.R.attr.state_expanded;
    public static final int STATE_FIRST = android.R.attr.state_first;
    public static final int STATE_FOCUSED = android.R.attr.state_focused;
    public static final int STATE_LAST = android.R.attr.state_last;
    public static final int STATE_LONG_PRESSABLE = android.R.attr.state_long_pressable;
    public static final int STATE_MIDDLE = android.R.attr.state_middle;
    public static final int STATE_MULTILINE = android.R.attr.state_multiline;
    public static final int STATE_PRESSED = android.R.attr.state_pressed;
    public static final int STATE_SELECTED = android.R.attr.state_selected;
    public static final int STATE_SINGLE = android.R.attr.state_single;
    public static final int STATE_WINDOW_FOCUSED = android.R.attr.state_window_focused;


    public DrawableStateSelector() {
        super();
    }

    /**
     * @param drawables 当只传一个Drawable的时候则直接是正常状态，当传两个Drawable时候第一个是正常状态，第二个是按压状态
     */
    public DrawableStateSelector(Drawable... drawables) {
        this(null, drawables);
    }

    /**
     * Only arrays of length one or two add entries. A null, empty or longer array leaves the
     * drawable with no states.
     */
    public DrawableStateSelector(Context context, Drawable... drawables) {
        super();
        if (drawables != null) {
            if (drawables.length == 1) {
                addSelectorState(drawables[0]);
            } else if (drawables.length == 2) {
                // The pressed entry is added first because a StateListDrawable uses the first
                // entry whose state set matches. The catch-all entry added next matches
                // everything, so it would hide the pressed one if it came first.
                addSelectorState(drawables[1], STATE_PRESSED);
                addSelectorState(drawables[0]);
            }
        }
    }

    /**
     * Called with no states, stateSet is an empty array, which matches any state. Entries are
     * checked in the order they were added.
     */
    public void addSelectorState(@NonNull Drawable drawable, int... stateSet) {
        addState(stateSet, drawable);
    }

    /**
     * SOURCE retention means this annotation only guides lint and the compiler and has no effect
     * at runtime.
     */
    @IntDef({STATE_ABOVE_ANCHOR, STATE_ACCELERATED, STATE_ACTIVATED, STATE_ACTIVE, STATE_CHECKABLE,
            STATE_CHECKED, STATE_ENABLED, STATE_EXPANDED, STATE_FIRST, STATE_FOCUSED, STATE_LAST,
            STATE_LONG_PRESSABLE, STATE_MIDDLE, STATE_MULTILINE, STATE_PRESSED, STATE_SELECTED,
            STATE_SINGLE, STATE_WINDOW_FOCUSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableSelectorState {
    }
}
