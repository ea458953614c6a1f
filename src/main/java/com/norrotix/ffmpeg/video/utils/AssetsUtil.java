/*
 * Reads a whole asset file into memory by copying 8 KB chunks into a growing buffer. The stream is
 * closed even when a read fails, and IOException goes to the caller.
 */
package com.norrotix.ffmpeg.video.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /** 读取assets文件的全部字节 */
    public static byte[] getFromAssets(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
