/*
 * Base activity that sets up the window before super.onCreate: it removes the title bar, makes the
 * status bar transparent and applies the light-mode settings. It then asks for storage, camera and
 * audio permissions through AppPermission. Permission results from the system are passed back to
 * that same AppPermission, which reports them to whatever callback a subclass returns from
 * getPermissionCallback.
 */
package com.norrotix.ffmpeg.video.base;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrotix.ffmpeg.video.tool.AppStatusBar;
import com.norrotix.ffmpeg.video.utils.AppPermission;
import com.norrotix.ffmpeg.video.utils.AppScreenMgr;

/**
 * Activity基类
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * All four permissions are requested together every time the activity is created.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
    };

    /* 权限管理器 */
    private AppPermission appPermission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so the window changes
        // come first, ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppStatusBar.transparencyBar(this);
        AppStatusBar.StatusBarLightMode(this);
        AppStatusBar.setAndroidNativeLightStatusBar(this, false);
        setTranslucent(this);
        super.onCreate(savedInstanceState);

        appPermission = new AppPermission(this);
        // Permissions and callback must be set before launch starts the request. The base
        // getPermissionCallback returns null, so a subclass that does not override it receives no
        // result.
        appPermission.setPermission(PERMISSIONS);
        appPermission.setPermissionCallback(getPermissionCallback());
        appPermission.launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // appPermission is assigned in onCreate, which runs before any permission result can
        // arrive.
        appPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public AppPermission.PermissionCallback getPermissionCallback() {
        return null;
    }

    protected void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 与状态栏的公共高度
    public void setStatusHeight(int statusBarHeight) {
        View view = AppScreenMgr.getRootView(this);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The top padding equals the given status bar height, so content starts below the
            // translucent bar; the existing layout params are set back unchanged.
            view.setPadding(0, statusBarHeight, 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    //透明状态栏
    public static void setTranslucent(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT) on, so older devices keep their
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
