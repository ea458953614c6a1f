/*
 * Loads thumbnails into ImageViews through Glide with one shared set of request options and a
 * cross-fade, and reports or clears Glide's cache.
 */
package com.norrotix.ffmpeg.video.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.utils.FileUtils;

import java.io.File;

public class ImageLoaderManager {

    private static final int MINI_THUMB_SIZE = 100;// 缩略图显示大小

    /**
     * Caches the transformed, center-cropped 100-pixel result on disk, and shows the same drawable
     * while loading and on failure.
     */
    private static RequestOptions sharedOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .centerCrop()
        .override(MINI_THUMB_SIZE)
        .placeholder(R.mipmap.interact_color)
        .error(R.mipmap.interact_color);

    private static DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
        .build();

    /**
     * 设置缩略图
     * Load image.
     */
    public static void loadImage(Context context, String fileUri, ImageView imageView) {
        Glide.with(context)
            .load(fileUri)
            .apply(sharedOptions)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .into(imageView);
    }

    public static String getGlideCacheSize(Context context) {
        try {
            // Measures Glide's default disk cache folder inside the app cache directory; any
            // failure yields an empty string.
            File file = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            return FileUtils.convertSize(FileUtils.getFolderSize(file));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 清空glide缓存
     */
    public static void clear(Context context) {
        // Glide needs clearDiskCache off the main thread and clearMemory on it, so this must be
        // called from the main thread.
        new Thread(() -> Glide.get(context)
            .clearDiskCache()).start();
        Glide.get(context)
            .clearMemory();
    }
}
