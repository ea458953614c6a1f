/*
 * Immutable record of one media library video, set in a single constructor call; only some fields
 * have getters.
 */
package com.norrotix.ffmpeg.video.model;

/**
 * 媒体库中的一个视频
 */
public class Video {

    private int mId;
    private String mUrl;
    private String mName;
    private String mResolution;
    private String mPath;
    private String mType;
    private long mSize;
    /** 媒体库的修改时间，单位秒 */
    private long mDate;
    /** 时长，毫秒 */
    private long mDuration;

    public Video(int id, String url, String name, String resolution, String path, String type,
                 long size, long date, long duration) {
        mId = id;
        mUrl = url;
        mName = name;
        mResolution = resolution;
        mPath = path;
        mType = type;
        mSize = size;
        // The date is stored in seconds exactly as given, and getDate converts it on the way out.
        mDate = date;
        mDuration = duration;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public String getType() {
        return mType;
    }

    /** 修改时间，毫秒 */
    public long getDate() {
        // Multiplies seconds by 1000 to get the millisecond units of System.currentTimeMillis, for
        // example 90 becomes 90000.
        return mDate * 1000L;
    }

    public long getDuration() {
        return mDuration;
    }
}
