/*
 * Shows a drop-down list in a pop-window anchored to a view. The overloads fill in defaults, and
 * each reaches the last one. The shortest turns animation on, the next loads the two default
 * rotate animations, and the third loads animations from resource ids. The final method wraps the
 * adapter in a new ListView and turns the margins array into four sides. It then builds a pop-down
 * window that also animates controlView, shows it at once and returns it so the caller can dismiss
 * it later.
 */
package com.norrotix.ffmpeg.video.tool;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norrotix.ffmpeg.video.R;
import com.quaviren.popwindow.PopWindow;

public class PopWindowController {

    public static PopWindow showPopDownList(Activity activity,
                                            BaseAdapter adapter,
                                            View anchor,
                                            View controlView,
                                            int[] margins,
                                            AdapterView.OnItemClickListener listener) {
        return showPopDownList(activity, adapter, anchor, controlView, true, margins, listener);
    }

    public static PopWindow showPopDownList(Activity activity,
                                            BaseAdapter adapter,
                                            View anchor,
                                            View controlView,
                                            boolean animateEnable,
                                            int[] margins,
                                            AdapterView.OnItemClickListener listener) {
        // Both default animations are loaded anew on every call, so no Animation object is shared
        // between windows.
        return showPopDownList(activity,
                adapter,
                anchor,
                controlView,
                AnimationUtils.loadAnimation(activity, R.anim.btn_rotate_anim_1),
                AnimationUtils.loadAnimation(activity,
                        R.anim.btn_rotate_anim_2),
                animateEnable,
                margins,
                listener);
    }

    public static PopWindow showPopDownList(Activity activity,
                                            BaseAdapter adapter,
                                            View anchor,
                                            View controlView,
                                            int startAnimId,
                                            int endAnimId,
                                            boolean animateEnable,
                                            int[] margins,
                                            AdapterView.OnItemClickListener listener) {
        return showPopDownList(activity,
                adapter,
                anchor,
                controlView,
                AnimationUtils.loadAnimation(activity, startAnimId),
                AnimationUtils.loadAnimation(activity, endAnimId),
                animateEnable,
                margins,
                listener);
    }

    /**
     * The animations may come from any source here, so callers can pass ready Animation objects.
     */
    public static PopWindow showPopDownList(Activity activity,
                                            BaseAdapter adapter,
                                            View anchor,
                                            View controlView,
                                            Animation startAnim,
                                            Animation endAnim,
                                            boolean animateEnable,
                                            int[] margins,
                                            AdapterView.OnItemClickListener listener) {

        // The list view is created per call; rows use the caller's adapter and click listener,
        // with no divider between them.
        ListView listView = new ListView(activity);
        // Asks for full width and a height fitted to its items.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        listView.setOnItemClickListener(listener);
        listView.setAdapter(adapter);

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Margins are read by position as left, top, right, bottom. A null array leaves all four
        // at zero, a shorter one leaves the rest at zero, and entries past the fourth are ignored.
        // Example: {12, 8} gives left 12, top 8, right 0, bottom 0.
        if (margins != null) {
            for (int i = 0; i < margins.length; i++) {
                if (i == 0) {
                    left = margins[i];
                } else if (i == 1) {
                    top = margins[i];
                } else if (i == 2) {
                    right = margins[i];
                } else if (i == 3) {
                    bottom = margins[i];
                }
            }
        }

        PopWindow popWindow = new PopWindow.Builder(activity)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(listView)
                .setControlViewAnim(controlView,
                        startAnim,
                        endAnim,
                        animateEnable)
                .setPopWindowMargins(left, top, right, bottom)
                .create();
        // The window is shown immediately at the anchor; the caller receives it already visible.
        popWindow.show(anchor);
        return popWindow;
    }
}
