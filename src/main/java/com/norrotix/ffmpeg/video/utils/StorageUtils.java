/*
 * Builds the app's works folders under external storage and hands out unused output paths in them.
 * Each folder getter recomputes the root and creates the folder. As a side effect it also
 * refreshes the shared watermark path, so WATER_MARK_PATH stays null until one getter has run.
 */
package com.norrotix.ffmpeg.video.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 作品目录：外部存储/MedioConversion 下的 video、audio、image
 */
public class StorageUtils {

    private static final String ROOT = "MedioConversion";

    /** 水印图片，随目录一起刷新（外部存储位置运行时才确定） */
    public static String WATER_MARK_PATH;

    private static File getWorksPath(String name) {
        File root = new File(Environment.getExternalStorageDirectory(), ROOT);
        WATER_MARK_PATH = new File(new File(root, "image"), "watermark.png").getPath();
        File dir = new File(root, name);
        // Creating is repeated on each call; an existing folder is returned as it is.
        dir.mkdirs();
        return dir;
    }

    public static File getVideoWorksPath() {
        return getWorksPath("video");
    }

    public static File getAudioWorksPath() {
        return getWorksPath("audio");
    }

    public static File getImageWorksPath() {
        return getWorksPath("image");
    }

    /** 建好作品目录并放开读写，可重复调用 */
    public static void setExec777() {
        for (File dir : new File[]{getVideoWorksPath(), getAudioWorksPath(), getImageWorksPath()}) {
            // The false owner-only flag grants read, write and execute to every user, not just the
            // app.
            dir.setReadable(true, false);
            dir.setWritable(true, false);
            dir.setExecutable(true, false);
        }
    }

    /** 视频目录中一个还不存在的新文件，name 如 "news.mp4" */
    public static File getTempVideo(String name) {
        return newFile(getVideoWorksPath(), name);
    }

    public static File getTempAudio(String name) {
        return newFile(getAudioWorksPath(), name);
    }

    /** 名称加时间戳，已存在时再加序号 */
    private static File newFile(File dir, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        // Returns a path only, not a created file. "news.mp4" becomes news_yyyyMMdd_HHmmss.mp4,
        // then news_yyyyMMdd_HHmmss_1.mp4, _2 and so on while taken. A name without a dot gets no
        // extension.
        String stamp = base + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, stamp + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, stamp + "_" + i + ext);
        }
        return file;
    }
}
