/*
 * Mutable holder for one album folder, filled either by the four-field constructor or by the empty
 * one plus setters. Nothing is checked, so any string may be null and the size may be any int.
 */
package com.norrotix.ffmpeg.video.model;

/**
 * 相册文件夹：名称、目录、封面视频、视频个数
 */
public class Folder {

    private String mPathName;
    private String mParent;
    private String mPath;
    private int mSize;

    public Folder() {
    }

    public Folder(String pathName, String parent, String path, int size) {
        mPathName = pathName;
        mParent = parent;
        mPath = path;
        mSize = size;
    }

    public String getPathName() {
        return mPathName;
    }

    public void setPathName(String pathName) {
        mPathName = pathName;
    }

    public String getParent() {
        return mParent;
    }

    public void setParent(String parent) {
        mParent = parent;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }
}
