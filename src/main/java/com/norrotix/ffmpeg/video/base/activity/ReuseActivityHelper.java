/*
 * Adds the fragment named by a FragmentParameter into ReuseActivity's container, or reuses one
 * already registered under the same tag. It also builds the intents that open ReuseActivity.
 * builder() creates an IntentBuilder aimed at ReuseActivity, and build() writes the parameter into
 * the intent and applies its flags. isSingleFragmentIntent reports whether an activity's intent
 * carries a parcelable under the start key.
 */
package com.norrotix.ffmpeg.video.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;

public class ReuseActivityHelper {

    ReuseActivity mActivity;
    static final boolean DEBUG = false;
    static final String LOG_TAG = "ReuseActivityHelper:";
    /**
     * 启动Activity的数据Key
     */
    public final static String SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM = "SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM";

    ReuseActivityHelper(ReuseActivity activity) {
        mActivity = activity;
    }

    BaseFragment ensureFragment(FragmentParameter param) {
        // 通过TAG来加载碎片
        return addFragmentByTag(param);
    }

    /**
     * 通过TAG来加载碎片
     */
    private BaseFragment addFragmentByTag(FragmentParameter param) {
        // The tag is the identity used for lookup. A fragment restored with the same tag is
        // returned as is, and no new instance is created.
        String tag = param.getTag();
        BaseFragment addFragment = null;

        FragmentManager fm = mActivity.getSupportFragmentManager();
        // 从FragmentManager查找是否已经存在Fragment
        addFragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (addFragment == null) { // 不存在，创建一个
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment is instantiated by class name with the parameter's arguments. The cast
            // fails if the class is not a BaseFragment.
            addFragment = (BaseFragment) Fragment.instantiate(mActivity,
                    param.getFragmentClassName(), param.getParams());
            ft.add(R.id.xi_reuse_replace_container, addFragment, tag);
            // The commit runs even after state has been saved. It is scheduled rather than run at
            // once, so the returned fragment may not be attached yet when this returns.
            ft.commitAllowingStateLoss();
        } else {// 已经存在，动态关联碎片
            // A fragment that exists but is detached has its view rebuilt by attach. One that is
            // already attached is returned unchanged.
            if (addFragment.isDetached()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.attach(addFragment);
                ft.commitAllowingStateLoss();
            }
        }
        return addFragment;
    }

    /**
     * 是否框架式，Activity启动方式判断
     *
     * @param activity
     * @return true框架式、否则false
     */
    static boolean isSingleFragmentIntent(Activity activity) {
        FragmentParameter parcelable = activity.getIntent().getParcelableExtra(
                SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM);
        // Only the presence of the extra is checked, not its contents.
        return (parcelable != null);
    }

    /**
     * Builder构建Intent打开框架式Activity，常用于startactivityforresult方法调用
     *
     * @return IntentBuilder对象
     */
    public static IntentBuilder builder(Context context) {
        IntentBuilder ib = new IntentBuilder();
        ib.create(context, ReuseActivity.class);
        return ib;
    }

    /**
     * 构建启动Activity的Intent工具类
     */
    public static class IntentBuilder {

        private Intent intent;

        /**
         * 启动框架式Activity需要加载碎片类的信息参数
         */
        private FragmentParameter mParams;

        /**
         * This must be called before build, because build uses the intent created here.
         */
        public IntentBuilder create(Context context,
                                    Class<? extends ReuseActivity> clz) {
            intent = new Intent(context, clz);
            return this;
        }

        public IntentBuilder setFragmentParameter(FragmentParameter params) {
            this.mParams = params;
            return this;
        }

        public IntentBuilder setFragment(Class<? extends BaseFragment> clz) {
            return setFragmentParameter(new FragmentParameter(clz));
        }

        public Intent build() {
            if (mParams != null) {
                // When no parameter was set, the intent targets the class but carries no fragment
                // data and no extra flags.
                mParams.serialization(intent);
                intent.addFlags(mParams.getFlags());
            }
            return intent;
        }

    }

}
