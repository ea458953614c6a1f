/*
 * Searches external storage in the background for video files whose names contain a key. The walk
 * is depth-first from the storage root and collects matches in an instance list that
 * workInBackground returns. Each directory's path is published as progress after its contents have
 * been searched.
 */
package com.norrotix.ffmpeg.video.tool;

import android.os.Environment;

import com.norrotix.ffmpeg.video.help.WorkTask;
import com.norrotix.ffmpeg.video.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchMediaAsyncTask extends WorkTask<String, String, List<File>> {

    private List<File> list = new ArrayList<File>();
    private File path = Environment.getExternalStorageDirectory();
    private int type;

    public SearchMediaAsyncTask(int type) {
        this.type = type;
    }

    @Override
    public List<File> workInBackground(String... params) throws Exception {
        // Only the first parameter is used; it must be present.
        String key = params[0];
        getAllFiles(path, key);
        return list;
    }

    private void getAllFiles(File dir, String key) {
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                getAllFiles(file, key);
                publishProgress(file.getPath());
            } else {
                String name = file.getName();
                // Case-sensitive substring match; an empty key matches every name.
                if (name.indexOf(key) != -1) {
                    if (MediaFileUtil.isVideoFileType(file.getPath())) {
                        list.add(file);
                    }
                }
            }
        }
    }
}
