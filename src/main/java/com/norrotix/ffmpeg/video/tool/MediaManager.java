/*
 * Reads the device's videos and audio from the MediaStore, lists the app's own work folders, and
 * groups videos by folder for a picker. One instance is shared process-wide. It keeps the context
 * and content resolver from the first getInstance call and ignores later contexts. getAllVideos
 * feeds getSortVideos, which builds the folder list, and getVideos, which picks the videos of one
 * chosen folder by exact parent path.
 */
package com.norrotix.ffmpeg.video.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.norrotix.ffmpeg.video.model.Audio;
import com.norrotix.ffmpeg.video.model.Folder;
import com.norrotix.ffmpeg.video.model.Video;
import com.norrotix.ffmpeg.video.utils.ArrayUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.MediaFileUtil;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaManager {

    /**
     * Guards first creation of the shared instance in getInstance.
     */
    private static Object mLock = new Object();
    private static MediaManager mInstance;
    private static Context mContext;
    private static ContentResolver mContentResolver;

    public static MediaManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mContext = context;
                    mContentResolver = mContext.getContentResolver();
                    // Published last, so another thread never sees it without its resolver.
                    mInstance = new MediaManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取所有视频
     */
    public List<Video> getAllVideos() {
        List<Video> videos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Newest first by modification date; with no projection every column is returned.
            cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.DATE_MODIFIED+" DESC");
            while (cursor.moveToNext()) {
                // 视频地址
                String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // Rows whose file is gone from disk are skipped, so the list can be shorter than
                // the MediaStore count.
                if (!new File(url).exists()) {
                    continue;
                }
                // 视频id
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // 视频名称
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                // 视频大小
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                // 视频时长
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // 上次修改时间
                long dateModified =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                // 视频的位置
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The type comes from the display name, not the file path, upper-cased.
                String type = FileUtils.getExtensionName(title).toUpperCase();
                videos.add(new Video(id, url, title, resolution, path, type, size, dateModified, duration));
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed whether the loop finished or failed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * 获取所有语音
     */
    public List<Audio> getAllAudio() {
        List<Audio> audios = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same order and missing-file skip as getAllVideos; only id, display name and file
            // path are kept.
            cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Audio.Media.DATE_MODIFIED+" DESC");
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (!new File(url).exists()) {
                    continue;
                }
                // 音频id
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                // 音频名称
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                audios.add(new Audio(id, title, url));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return audios;
    }

    /**
     * Lists only direct children of the video works folder that MediaFileUtil accepts as video;
     * subfolders are not searched, and the order is whatever listFiles returns.
     */
    public List<File> getWorkVideoList() {
        List<File> listFile = new ArrayList<>();
        File videoWorksPath = StorageUtils.getVideoWorksPath();
        // listFiles returns null when the folder cannot be read; the list is then empty.
        File[] files = videoWorksPath.listFiles();
        if (files == null) {
            return listFile;
        }
        for (File file : files) {
            if (!MediaFileUtil.isVideoFileType(file.getPath())) {
                continue;
            }
            listFile.add(file);
        }
        return listFile;
    }

    /**
     * Mirror of getWorkVideoList for the audio works folder and audio file types; an unreadable
     * folder also yields an empty list.
     */
    public List<File> getWorkAudioList() {
        List<File> listFile = new ArrayList<>();
        File audioWorksPath = StorageUtils.getAudioWorksPath();
        File[] files = audioWorksPath.listFiles();
        if (files == null) {
            return listFile;
        }
        for (File file : files) {
            if (!MediaFileUtil.isAudioFileType(file.getPath())) {
                continue;
            }
            listFile.add(file);
        }
        return listFile;
    }

    /**
     * Keeps videos whose parent folder string equals filterPath exactly; videos in subfolders of
     * filterPath are not included.
     */
    public List<Video> getVideos(List<Video> videos, String filterPath) {
        List<Video> ret = new ArrayList<>();
        for (Video video : videos) {
            File file = new File(video.getPath());
            String parent = file.getParent();
            if (filterPath.equals(parent)) {
                ret.add(video);
            }
        }
        return ret;
    }

    /**
     * 整理视频
     */
    public List<Folder> getSortVideos(List<Video> videos) {
        List<Folder> folders = new ArrayList<>();
        if (ArrayUtils.isEmpty(videos)) {
            return folders;
        }
        // 所有文件夹
        folders.add(new Folder(" 所有视频",
                "",
                videos.get(0).getPath(),
                videos.size()));
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            File file = new File(video.getPath());
            String parent = file.getParent();
            if (!isExist(folders, parent)) {
                Folder folder = new Folder();
                // newDataList always contains at least the current video, so get(0) is valid; with
                // getAllVideos order it is the folder's newest video.
                List<Video> newDataList = getFileVideo(videos, parent);
                folder.setParent(parent);
                folder.setSize(newDataList.size());
                folder.setPath(newDataList.get(0).getPath());
                // The display name is the folder's last path segment.
                folder.setPathName(new File(parent).getName());
                folders.add(folder);
            }
        }
        return folders;
    }

    /**
     * 判断是否存在
     */
    private boolean isExist(List<Folder> folders, String parent) {
        for (Folder folder : folders) {
            if (folder.getParent().equals(parent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 筛选出当前视频
     */
    private List<Video> getFileVideo(List<Video> videos, String parent) {
        List<Video> ret = new ArrayList<>();
        for (Video video : videos) {
            File file = new File(video.getPath());
            String pathName = file.getParent();
            if (parent.equals(pathName)) {
                ret.add(video);
            }
        }
        return ret;
    }
}
