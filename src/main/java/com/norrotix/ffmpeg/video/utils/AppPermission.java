/*
 * Requests a set of runtime permissions for one Activity and reports a single outcome. launch
 * collects the permissions not yet granted and either succeeds at once or asks the system. The
 * Activity must forward its onRequestPermissionsResult here, where the request code filters out
 * other requests. Set the permissions and the callback before launch: the list defaults to empty,
 * and with no callback the result is dropped.
 */
package com.norrotix.ffmpeg.video.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：全部允许回调 onSuccess，有一项拒绝回调 onError
 */
public class AppPermission {

    private static final int REQUEST_CODE = 0x3A1;

    private Activity mActivity;
    private String[] mPermissions = new String[0];
    private PermissionCallback mCallback;

    public AppPermission(Activity activity) {
        mActivity = activity;
    }

    public void setPermission(String... permissions) {
        mPermissions = permissions;
    }

    public void setPermissionCallback(PermissionCallback callback) {
        mCallback = callback;
    }

    /** 申请尚未允许的权限，都已允许时直接成功 */
    public void launch() {
        List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        // An empty permission list also ends here and counts as success.
        if (denied.isEmpty()) {
            onResult(true);
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** 由Activity转交的申请结果 */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array, which the system gives when the request is interrupted, counts as
        // denied. Otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        onResult(granted);
    }

    private void onResult(boolean granted) {
        if (mCallback == null) {
            return;
        }
        if (granted) {
            mCallback.onSuccess();
        } else {
            mCallback.onError();
        }
    }

    public interface PermissionCallback {
        void onSuccess();

        void onError();
    }
}
