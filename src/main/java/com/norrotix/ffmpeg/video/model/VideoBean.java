/*
 * Mutable result of parsing one media file. It holds the container type, duration in whole
 * seconds, frame size, frame rate, video bitrate, audio sample rate, input format name and byte
 * size. Every field is null or 0 until its setter runs, so 0 can mean either not parsed or a real
 * zero. The file size is a long, so sizes above 2 GB fit.
 */
package com.norrotix.ffmpeg.video.model;

/**
 * 视频信息（MediaInfoTool 解析）
 */
public class VideoBean {

    private String mFileType;
    /** 时长，秒 */
    private int mTime;
    private int mWidth;
    private int mHeight;
    private int mFrame;
    /** 视频码率 kbps */
    private int mRate;
    /** 音频采样率 Hz */
    private int mSampleRate;
    private String mIformat_name;
    private long mFileSize;

    public String getFileType() {
        return mFileType;
    }

    public void setFileType(String fileType) {
        mFileType = fileType;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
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

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public void setIformat_name(String iformatName) {
        mIformat_name = iformatName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }
}
