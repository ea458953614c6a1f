/*
 * Immutable record of one audio item, holding its id, display name and file path.
 */
package com.norrotix.ffmpeg.video.model;

/**
 * 媒体库中的一个音频
 */
public class Audio {

    private int mId;
    private String mName;
    private String mPath;

    public Audio(int id, String name, String path) {
        mId = id;
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }
}
