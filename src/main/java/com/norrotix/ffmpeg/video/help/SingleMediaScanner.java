/*
 * Asks the media scanner to index one file as soon as the object is built, and does nothing if the
 * context or file is null. The MIME type is left for the scanner to infer, and no callback is
 * given.
 */
package com.norrotix.ffmpeg.video.help;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 把新文件交给媒体扫描，使其出现在媒体库中
 */
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getPath()}, null, null);
        }
    }
}
