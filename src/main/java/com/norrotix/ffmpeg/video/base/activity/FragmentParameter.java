/*
 * Carries what a host activity needs to show a fragment and to pass a result back, sent through
 * the activity's launch Intent. It is Parcelable, so serialization can store it under the
 * ReuseActivityHelper key and deserialization can read it back. The Parcel constructor and
 * writeToParcel handle the fields in the same order. A new field must go at the same position in
 * both.
 */
package com.norrotix.ffmpeg.video.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * 框架式碎片的启动参数：碎片类、参数、标签、请求码、结果和动画
 */
public class FragmentParameter implements Parcelable {

    /** -9991: 没有请求码/结果 */
    public static final int NONE = -9991;

    private String mFragmentClassName;
    private Bundle mParams;
    private String mTag;
    /**
     * Request and result codes start at NONE, so an untouched parameter means no result is
     * expected or set.
     */
    private int mRequestCode = NONE;
    public int mResultCode = NONE;
    private Intent mResultParams;
    private int mFlags;
    /** 打开进入、打开退出、关闭进入、关闭退出 */
    public int[] mAnimationDefaultRes = {android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out};

    public FragmentParameter(Class<? extends Fragment> clz) {
        this(clz, null);
    }

    public FragmentParameter(Class<? extends Fragment> clz, Bundle params) {
        mFragmentClassName = clz.getName();
        // The tag defaults to the fragment class name, so two launches of the same class share one
        // tag.
        mTag = mFragmentClassName;
        mParams = params;
    }

    protected FragmentParameter(Parcel in) {
        mFragmentClassName = in.readString();
        // The Bundle is read with this class's loader so that custom Parcelables inside the params
        // can be recreated.
        mParams = in.readBundle(getClass().getClassLoader());
        mTag = in.readString();
        mRequestCode = in.readInt();
        mResultCode = in.readInt();
        // The result Intent may be null, because writeParcelable and readParcelable both accept a
        // null entry.
        mResultParams = in.readParcelable(Intent.class.getClassLoader());
        mFlags = in.readInt();
        mAnimationDefaultRes = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFragmentClassName);
        dest.writeBundle(mParams);
        dest.writeString(mTag);
        dest.writeInt(mRequestCode);
        dest.writeInt(mResultCode);
        dest.writeParcelable(mResultParams, flags);
        dest.writeInt(mFlags);
        dest.writeIntArray(mAnimationDefaultRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FragmentParameter> CREATOR = new Creator<FragmentParameter>() {
        @Override
        public FragmentParameter createFromParcel(Parcel in) {
            return new FragmentParameter(in);
        }

        @Override
        public FragmentParameter[] newArray(int size) {
            return new FragmentParameter[size];
        }
    };

    /** 写入启动Intent */
    public void serialization(Intent intent) {
        intent.putExtra(ReuseActivityHelper.SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM, this);
    }

    /** 从启动Intent读出，没有时为null */
    public static FragmentParameter deserialization(Intent intent) {
        return intent == null ? null
                : intent.getParcelableExtra(ReuseActivityHelper.SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM);
    }

    public String getFragmentClassName() {
        return mFragmentClassName;
    }

    public Bundle getParams() {
        return mParams;
    }

    public String getTag() {
        return mTag;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getResultParams() {
        return mResultParams;
    }

    public int getFlags() {
        return mFlags;
    }
}
