/*
 * Opens screens by launching one reusable host activity that shows a given fragment class. Every
 * overload builds a FragmentParameter from a fragment class, an optional Bundle and an optional
 * request code. Each then ends in one of the two core jumpFragment methods. The Context one always
 * starts a new task. The Fragment one starts from the caller's own activity and can ask for a
 * result.
 */
package com.norrotix.ffmpeg.video.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.base.activity.ReuseActivityHelper;

public class CommonUtils {

    /**
     * Uses setFlags, which replaces any flags already on the intent with NEW_TASK alone; that flag
     * lets a non-activity context such as the application start an activity.
     */
    public static void startActivity(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpFragment(Context context, FragmentParameter fragmentParameter) {
        Intent intent = ReuseActivityHelper.builder(context).setFragmentParameter(fragmentParameter).build();
        startActivity(context, intent);
    }

    public static void jumpFragment(Context context, Class<? extends BaseFragment> fragment) {
        jumpFragment(context, new FragmentParameter(fragment));
    }

    public static void jumpFragment(Context context, Class<? extends BaseFragment> fragment, Bundle bundle) {
        jumpFragment(context, new FragmentParameter(fragment, bundle));
    }

    public static void jumpFragment(Fragment from, FragmentParameter parameter) {
        Intent intent = ReuseActivityHelper.builder(from.getActivity()).setFragmentParameter(parameter).build();
        // A fragment no longer attached has no activity to start from, so the intent is marked to
        // open in a new task.
        if (from.getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With a request code set, the outermost fragment of the nesting chain starts the
        // activity, so that fragment receives the result.
        if (parameter.getRequestCode() != FragmentParameter.NONE && getRootFragment(from) != null) {
            getRootFragment(from).startActivityForResult(intent, parameter.getRequestCode());
        } else {
            from.startActivity(intent);
        }
    }

    /**
     * Climbs getParentFragment to the top; a fragment with no parent is its own root, so the
     * result is never null.
     */
    private static Fragment getRootFragment(Fragment fragment) {
        Fragment root = fragment.getParentFragment();
        if (root == null) {
            return fragment;
        }
        while (root.getParentFragment() != null) {
            root = root.getParentFragment();
        }

        return root;
    }

    public static void jumpFragment(Fragment from, Class<? extends BaseFragment> fragment) {
        jumpFragment(from, fragment, null);
    }

    public static void jumpFragment(Fragment from, int requestCode, Class<? extends BaseFragment> fragment) {
        jumpFragment(from, requestCode, fragment, null);
    }

    public static void jumpFragment(Fragment from, Class<? extends BaseFragment> fragment, Bundle bundle) {
        jumpFragment(from, new FragmentParameter(fragment, bundle));
    }

    public static void jumpFragment(Fragment from, int requestCode, Class<? extends BaseFragment> fragment,
                                    Bundle bundle) {
        FragmentParameter parameter = new FragmentParameter(fragment, bundle);
        parameter.setRequestCode(requestCode);
        jumpFragment(from, parameter);
    }
}
