/*
 * ViewPager adapter that takes its fragments from getFragment and its page count from the length
 * of getTitle. instantiateItem looks up the fragment stored in the FragmentManager under a tag
 * built from the container id and the item id. If it finds one it reattaches it; otherwise it adds
 * a new one. All these changes go into one pending transaction, which finishUpdate commits at
 * once. setPrimaryItem gives menu visibility and the user-visible hint to the current page only.
 */
package com.norrotix.ffmpeg.video.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * ViewPage的Adapter
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    /**
     * Collects every add and attach made during one pager update; it is null between updates.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    //返回指定位置的Fragment，供instantiateItem（）使用
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    //需有子类具体实现，返回指定位置的fragment
    public abstract Fragment getFragment(int position);

    //调用getItem(int position)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = beginTransaction();
        }

        // The inherited getItemId returns the position, so page 2 in a container with id 5 gets
        // the tag "android:switcher:5:2".
        final long itemId = getItemId(position);//获取相应Item的id,非必要

        //Item 的ID 与 Fragment的tag一致
        String name = makeFragmentName(container.getId(), itemId);
        //根据Tag 查找Fragment
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        // A fragment found by its tag is reattached, so getFragment is not called again for that
        // page.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // New or reattached pages start hidden; only setPrimaryItem makes the current page
        // visible.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The identity check limits the visibility changes to real page switches, since the pager
        // may call this repeatedly with the same page.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    //等待setPrimaryItem（）完成，这是一个提交事务的好地方
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // The commit runs synchronously, so the fragments exist before the pager continues. It
            // also does not throw after state has been saved, but a change made then is lost on
            // restore.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
        // Commits the detaches that the inherited destroyItem queues.
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's root view, which is how the pager matches views to
        // pages.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getCount() {
        // The page count is the length of the titles array, so getFragment must handle every
        // position in 0 to length - 1.
        return getTitle().length;
    }

    public FragmentTransaction beginTransaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    public String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public abstract String[] getTitle();

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }
}
