/*
 * Video tab of the works screen. onCreate loads the video list from MediaManager into the
 * inherited data list. onPrepare binds that list to the RecyclerView through VideoListAdapter,
 * with a header text showing the storage folder. Each row shows a thumbnail, the name, the type,
 * the duration, the size and the date. Tapping a row plays the file, and the row's button opens
 * the shared file menu. notifyDataSetChanged refills the same list after a rename or delete.
 */
package com.norrotix.ffmpeg.video.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.tool.ImageLoaderManager;
import com.norrotix.ffmpeg.video.tool.MediaManager;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;

import java.io.File;
import java.util.List;

public class WorksVideoFragment extends WorkListFragment {

    public static WorksVideoFragment newInstance() {
        return new WorksVideoFragment();
    }

    public WorksVideoFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must come first because it creates data.
        data.addAll(MediaManager.getInstance(getContext()).getWorkVideoList());
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.holder_works_head,null);
        textView.setText("存储路径:内部存储/MedioConversion/video");

        // The adapter keeps this same data list, which notifyDataSetChanged refills in place.
        baseQuickAdapter = new VideoListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.addHeaderView(textView);

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> openFile(data.get(position).getPath()));
        // Fires only for xi_btn, which convert registers on every row.
        baseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> openMenu(data.get(position)));
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // list object.
        data.clear();
        data.addAll(MediaManager.getInstance(getContext()).getWorkVideoList());
        baseQuickAdapter.notifyDataSetChanged();
    }

    private class VideoListAdapter extends BaseQuickAdapter<File,BaseViewHolder> {

        public VideoListAdapter(@Nullable List<File> data) {
            super(R.layout.holder_work_vdeioitem,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {

            /* 视频缩略图 */
            ImageView thumbnailView=helper.getView(R.id.xi_video_img);
            // The thumbnail is requested from the video file path on every bind.
            ImageLoaderManager.loadImage(WorksVideoFragment.this.getContext(),item.getPath(),thumbnailView);

            /* 名称、类型 */
            String name = item.getName();
            // The type label is the extension in upper case, e.g. "clip.mp4" shows "MP4".
            String type = FileUtils.getExtensionName(name).toUpperCase();
            helper.setText(R.id.xi_text, name);
            helper.setText(R.id.xi_type, type);

            // Duration is read from the file on each bind and shown as minutes:seconds.
            helper.setText(R.id.xi_time, DateUtils.strToTime(FileUtils.getLocalVideoDuration(item.getPath()),"mm:ss"));
            helper.setText(R.id.xi_size, FileUtils.convertSize(item.length()));
            helper.setText(R.id.xi_date,DateUtils.strToTime(item.lastModified(),"yyyy-MM-dd"));
            // Registers the row button so its click reaches the item-child listener, which opens
            // the menu.
            helper.addOnClickListener(R.id.xi_btn);
        }
    }
}
