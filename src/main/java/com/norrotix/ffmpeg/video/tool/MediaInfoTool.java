/*
 * Turns a media-information string into a VideoBean. The string is split on ';' and each segment
 * is matched against known key prefixes. A matching segment sets one field; keys that never appear
 * leave the field at VideoBean's default.
 */
package com.norrotix.ffmpeg.video.tool;

import com.norrotix.ffmpeg.video.model.VideoBean;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.StringUtils;

import java.io.File;

public class MediaInfoTool {

    /**
     * Parses a ';'-separated list of key=value media properties.
     */
    public static VideoBean parseMediaFormat(String mediaInfo) {
        // Input that StringUtils reports as empty yields null, not an empty bean.
        if (StringUtils.isEmpty(mediaInfo)) {
            return null;
        }
        String[] info = mediaInfo.split(";");
        VideoBean videoBean = new VideoBean();
        for (String s : info) {
            // Any segment containing "url=" counts; the extension of its file name, lowercased,
            // becomes the file type.
            if (s.indexOf("url=") != -1) {
                String url = s.replace("url=", "");
                String fileType = FileUtils.getExtensionName(new File(url).getName()).toLowerCase();
                videoBean.setFileType(fileType);
            }
            // Only a segment starting with the key counts. The cast binds before the division:
            // "duration=12345.6 ms" gives 12345.6, then 12345, then 12 whole seconds.
            if (s.indexOf("duration=") == 0) {
                String duration = s.replace("duration=", "");
                double v = Double.parseDouble(duration.replace(" ms", ""));
                videoBean.setTime((int) v / 1000);
            }
            // Values are parsed as doubles and truncated, so "1920.0" becomes 1920; a non-numeric
            // value throws NumberFormatException out of the method.
            if (s.indexOf("videostream_codecpar_width=") != -1) {
                String value = s.replace("videostream_codecpar_width=", "");
                double v = Double.parseDouble(value);
                videoBean.setWidth((int) v);
            }
            if (s.indexOf("videostream_codecpar_height=") != -1) {
                String value = s.replace("videostream_codecpar_height=", "");
                double v = Double.parseDouble(value);
                videoBean.setHeight((int) v);
            }
            if (s.indexOf("videostream_codecpar_bits_per_coded_sample=") != -1) {
                String value = s.replace("videostream_codecpar_bits_per_coded_sample=", "");
                double v = Double.parseDouble(value.replace(" bits", ""));
                videoBean.setFrame((int) v);
            }
            if (s.indexOf("videostream_codecpar_bit_rate=") != -1) {
                String value = s.replace("videostream_codecpar_bit_rate=", "");
                double v = Double.parseDouble(value.replace(" kbps", ""));
                videoBean.setRate((int) v);
            }
            // A sample rate that is not an integer throws.
            if (s.indexOf("audiostream_codecpar_sample_rate=") != -1) {
                String value = s.replace("audiostream_codecpar_sample_rate=", "");
                int v = Integer.parseInt(value.replace(" Hz", ""));
                videoBean.setSampleRate(v);
            }
            // The format name is stored as given, with only the key removed.
            if (s.indexOf("iformat_name=")!= -1) {
                String value = s.replace("iformat_name=", "");
                videoBean.setIformat_name(value);
            }
        }
        return videoBean;
    }
}
