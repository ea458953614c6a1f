/*
 * Background task that writes the bundled watermark.png asset into the image works folder and
 * reports in a CopyResponse whether the write succeeded.
 */
package com.norrotix.ffmpeg.video.tool;

import com.norrotix.ffmpeg.video.help.WorkTask;
import com.norrotix.ffmpeg.video.model.CopyResponse;
import com.norrotix.ffmpeg.video.utils.AppUtils;
import com.norrotix.ffmpeg.video.utils.AssetsUtil;
import com.norrotix.ffmpeg.video.utils.FileIOUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import java.io.File;

public class CopyExDataBaseTask extends WorkTask<Void, Void, CopyResponse> {

    @Override
    public CopyResponse workInBackground(Void... voids) throws Exception {
        try {
            // The three returned folders are discarded here; only what these calls do themselves
            // matters.
            StorageUtils.getImageWorksPath();
            StorageUtils.getAudioWorksPath();
            StorageUtils.getVideoWorksPath();
            CopyResponse copyResponse = new CopyResponse(true);
            byte[] bytes = AssetsUtil.getFromAssets(AppUtils.getContext(), "watermark.png");
            File file = StorageUtils.getImageWorksPath();
            copyResponse.status = FileIOUtils.writeFileFromBytesByStream(new File(file, "watermark.png").getPath(), bytes);
            return copyResponse;
        } catch (Exception e) {
            // Callers get a plain Exception with the original message only; its type and stack
            // trace are dropped.
            throw new Exception(e.getMessage());
        }
    }
}
