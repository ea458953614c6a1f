/*
 * Mutable target settings for a video conversion: output file type, resolution text, frame rate
 * and bitrate. Strings start as null and numbers as 0, and 0 for frame rate or bitrate means keep
 * the source value.
 */
package com.norrotix.ffmpeg.video.model;

/**
 * 视频转换的目标参数；帧率、码率为0时保持原值
 */
public class TransformBean {

    private String mFileType;
    /** 宽x高 */
    private String mResolution;
    private int mFrame;
    private int mRate;

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String fileType) {
        mFileType = fileType;
    }

    public String getResolution() {
        return mResolution;
    }

    public void setResolution(String resolution) {
        mResolution = resolution;
    }

    public int getFrame() {
        return mFrame;
    }

    public void setFrame(int frame) {
        mFrame = frame;
    }

    public int getRate() {
        return mRate;
    }

    public void setRate(int rate) {
        mRate = rate;
    }
}
