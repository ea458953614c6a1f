/*
 * Base class for fragments. In onCreate it reads the arguments and creates an ad manager tied to
 * the host activity. In onCreateView it inflates the subclass layout and wraps it in a view
 * finder, and ButterKnife binds the views afterwards. onPrepare runs only once the host activity
 * has been created. Page start and end are reported by class name on resume and pause, and on
 * destroy the fragment hides the keyboard and releases the interstitial ad.
 */
package com.norrotix.ffmpeg.video.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.viewholder.IViewFinder;
import com.norrotix.ffmpeg.video.base.viewholder.ViewFinder;
import com.norrotix.ffmpeg.video.tool.AppStatisticsComponent;
import com.norrotix.ffmpeg.video.utils.AppKeyBoardMgr;
import com.qq.e.union.demo.AdManager;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "fragment_tag";

    public ViewGroup rootView;
    public IViewFinder mViewFinder;//IViewFinder 快捷的设置布局

    private AdManager adManager_qq; //广告管理器

    //获取布局
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parserParams is called only when arguments were set, so a fragment created without a
        // Bundle never gets this call.
        if (getArguments() != null) {
            parserParams(getArguments());
        }

        // The ad manager is bound to the host activity when the fragment is created; loadShowAd
        // and destroyAD both do nothing if it is null.
        adManager_qq = new AdManager(getActivity());

    }

    public void loadShowAd(){
        // Any failure while reading the ad id or loading the ad is swallowed, so a failed ad never
        // reaches the caller.
        try {
            //广告管理器
            if(adManager_qq != null){
                adManager_qq.loadShowAd(getResources().getString(R.string.app_video_id));
            }
        }catch (Exception e){
        }

    }

    //退出销毁广告
    public void destroyAD(){
        if(adManager_qq != null){
            adManager_qq.destroyInterstitialAD();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a ViewGroup or this cast throws. attachToRoot is false because
        // the fragment manager adds the returned view to the container itself.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        mViewFinder = ViewFinder.create(rootView);
        // layoutInit runs before onViewCreated, so fields bound by ButterKnife are still unset
        // inside it; mViewFinder is already usable there.
        layoutInit(inflater, savedInstanceState);
        return rootView;
    }

    //绑定ButterKnife
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }


    //加载数据
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onPrepare runs after onViewCreated, so bound views are available to it.
        onPrepare();
    }

    //接受参数
    protected void parserParams(Bundle params) {
    }

    //布局加载与绘制
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    }

    //加载数据
    protected void onPrepare() {
    }

    public void onBackPressed() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole host activity and reports the key as consumed; any other key
        // returns false so the caller can handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each subclass is tracked
        // separately, and onPause ends the same name.
        AppStatisticsComponent.onPageStart(getClass().getSimpleName());//统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        AppStatisticsComponent.onPageEnd(getClass().getSimpleName());//统计页面结束
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppKeyBoardMgr.hideInputMethod(getActivity());//强制隐藏输入法
        //销毁
        destroyAD();
    }
}
