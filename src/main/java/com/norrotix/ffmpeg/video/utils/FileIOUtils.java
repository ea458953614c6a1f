/*
 * Writes a byte array to a path, creating missing parent folders first, and reports null bytes or
 * a failed write as false instead of throwing.
 */
package com.norrotix.ffmpeg.video.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileIOUtils {

    /** 写入字节，成功返回true */
    public static boolean writeFileFromBytesByStream(String path, byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream replaces any existing content, and try-with-resources closes the stream
        // on both paths.
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
