/*
 * File helpers for deleting, reading extensions, sizing folders and turning byte counts into text.
 * It also reads a media duration from the FFmpeg wrapper's media info, parsed by MediaInfoTool.
 */
package com.norrotix.ffmpeg.video.utils;

import com.norrotix.ffmpeg.video.model.VideoBean;
import com.norrotix.ffmpeg.video.tool.MediaInfoTool;

import java.io.File;
import java.util.Locale;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * 文件工具
 */
public class FileUtils {

    /** 删除文件，路径为空时不做事 */
    public static boolean deleteLocalFile(String path) {
        return !StringUtils.isEmpty(path) && new File(path).delete();
    }

    /** 扩展名（不含点），没有时为空串 */
    public static String getExtensionName(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot: "clip.tar.gz" gives "gz", and a trailing dot gives an
        // empty string.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** 字节数转为 B/KB/MB/GB */
    public static String convertSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 so the first division lands on KB: 1536 bytes becomes 1.5 and "1.50KB".
        // Values past TB stay in TB.
        int i = -1;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    /** 目录下所有文件的大小 */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as zero; subfolders
        // recurse.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 媒体文件时长，毫秒；读不出时为0 */
    public static long getLocalVideoDuration(String path) {
        try {
            VideoBean bean = MediaInfoTool.parseMediaFormat(RxFFmpegInvoke.getInstance().getMediaInfo(path));
            // Scales the parsed time by 1000 into milliseconds; a parse failure of any kind yields
            // 0.
            return bean == null ? 0 : bean.getTime() * 1000L;
        } catch (Exception e) {
            return 0;
        }
    }
}
