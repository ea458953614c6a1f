/*
 * Hosts a single BaseFragment that the launching intent describes, and returns its result when
 * closed. onCreate reads a FragmentParameter from the intent, or from the saved bundle after
 * recreation, and asks ReuseActivityHelper to add or reuse the fragment. The same parameter
 * supplies the open and close animations and the result code and data that finish sends back. Back
 * presses, key events and activity results are forwarded to that fragment.
 */
package com.norrotix.ffmpeg.video.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.BaseFragmentActivity;

public class ReuseActivity extends BaseFragmentActivity {

    private ReuseActivityHelper helper;
    /**
     * Holds the fragment's class, tag, arguments, animations and result. It is saved under
     * "curPar" so it survives recreation.
     */
    private FragmentParameter mFragmentParameter;

    private BaseFragment baseFragment;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("curPar", mFragmentParameter);
    }

    /**
     * The parameter must be resolved before super.onCreate, because the helper is only created
     * when one exists. Without a parameter the layout still loads but no fragment is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 接收外部传递过来的框架式碎片类信息
        if (savedInstanceState == null) {
            mFragmentParameter = FragmentParameter.deserialization(getIntent());
        } else {
            // After recreation the saved copy is used instead of the intent. This keeps any result
            // or changes made through setFragmentParameter.
            mFragmentParameter = savedInstanceState.getParcelable("curPar");
        }
        // 加载框架式碎片（Fragment）的工具类
        if (mFragmentParameter != null) {
            helper = new ReuseActivityHelper(this);
        }
        super.onCreate(savedInstanceState);

        // 加载框架式碎片（Fragment）视图
        setContentView(R.layout.activity_reuse_layout);

        // 加载框架式碎片（Fragment）
        if (helper != null && mFragmentParameter != null) {
            // 加载打开的动画
            overridePendingTransition(
                    mFragmentParameter.mAnimationDefaultRes[0],
                    mFragmentParameter.mAnimationDefaultRes[1]);
            // On recreation the helper finds the restored fragment by its tag, so a second copy is
            // not added.
            baseFragment = helper.ensureFragment(mFragmentParameter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, which may finish the activity. The fragment is notified
        // afterwards.
        super.onBackPressed();
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (baseFragment != null) {
            // When a fragment exists, its return value replaces the activity's default handling
            // for every key.
            return baseFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Without a result set, the caller's result is left untouched.
        if (mFragmentParameter != null && mFragmentParameter.mResultCode != FragmentParameter.NONE) {
            // setResult has to run before super.finish, or the caller would not receive the
            // result.
            setResult(mFragmentParameter.getResultCode(), mFragmentParameter.getResultParams());
        }
        super.finish();
        // 加载关闭的动画
        if (mFragmentParameter != null) {
            // Entries 2 and 3 are the closing animations, while entries 0 and 1 are used on open.
            // They are applied after finish.
            overridePendingTransition(
                    mFragmentParameter.mAnimationDefaultRes[2],
                    mFragmentParameter.mAnimationDefaultRes[3]);
        }
    }

    /**
     * 设置框架式碎片类信息
     */
    public void setFragmentParameter(FragmentParameter fragmentParameter) {
        this.mFragmentParameter = fragmentParameter;
    }

    /**
     * 获取当前框架式碎片
     */
    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 判断Activity和Fragment的onActivityResult处理优先级
        if (requestCode < 65536
                && getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
