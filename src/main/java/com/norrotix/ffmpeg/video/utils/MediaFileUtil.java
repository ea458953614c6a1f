/*
 * Classifies a path as video or audio by comparing its lower-cased extension with two fixed lists.
 * So "CLIP.MP4" counts as video, and a null or extensionless path matches neither.
 */
package com.norrotix.ffmpeg.video.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按扩展名判断媒体类型
 */
public class MediaFileUtil {

    /** gif 也算视频：转换可以输出 gif */
    private static final List<String> VIDEO = Arrays.asList("mp4", "m4v", "3gp", "3gpp", "3g2", "mkv",
            "webm", "ts", "avi", "flv", "mov", "wmv", "asf", "mpg", "mpeg", "vob", "gif");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "amr", "awb",
            "wma", "ogg", "oga", "opus", "flac", "ac3", "mka", "mid", "midi");

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(ext(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(ext(path));
    }

    private static String ext(String path) {
        // Locale.US keeps lower-casing independent of the device language.
        return FileUtils.getExtensionName(path).toLowerCase(Locale.US);
    }
}
