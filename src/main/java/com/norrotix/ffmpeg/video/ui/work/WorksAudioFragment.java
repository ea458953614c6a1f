/*
 * Audio tab of the works screen. onCreate loads the audio list from MediaManager into the
 * inherited data list. onPrepare binds that list to the RecyclerView through AudioListAdapter,
 * with a header text showing the storage folder. Tapping a row plays the file, and the row's
 * button opens the shared file menu. After a rename or delete, notifyDataSetChanged refills the
 * same list and redraws it.
 */
package com.norrotix.ffmpeg.video.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.tool.MediaManager;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;

import java.io.File;
import java.util.List;

public class WorksAudioFragment extends WorkListFragment {

    public static WorksAudioFragment newInstance() {
        return new WorksAudioFragment();
    }

    public WorksAudioFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first because it creates data; adding before it would hit null.
        data.addAll(MediaManager.getInstance(getContext()).getWorkAudioList());
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.holder_works_head,null);
        textView.setText("存储路径:内部存储/MedioConversion/audio");

        // The adapter wraps the same data list that notifyDataSetChanged later clears and refills.
        baseQuickAdapter = new AudioListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.addHeaderView(textView);

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> openFile(data.get(position).getPath()));
        // Child clicks reach here only for xi_btn, which convert registers on each row.
        baseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> openMenu(data.get(position)));
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is refilled in place, not replaced, because the adapter holds a reference to
        // this exact list.
        data.clear();
        data.addAll(MediaManager.getInstance(getContext()).getWorkAudioList());
        baseQuickAdapter.notifyDataSetChanged();
    }

    private class AudioListAdapter extends BaseQuickAdapter<File,BaseViewHolder> {

        public AudioListAdapter(@Nullable List<File> data) {
            super(R.layout.holder_work_audioitem,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {

            helper.setText(R.id.xi_text, item.getName());
            // Duration is read from the file on each bind and shown as minutes:seconds; size and
            // last-modified date also come from the file itself.
            helper.setText(R.id.xi_time, DateUtils.strToTime(FileUtils.getLocalVideoDuration(item.getPath()),"mm:ss"));
            helper.setText(R.id.xi_size, FileUtils.convertSize(item.length()));
            helper.setText(R.id.xi_date, DateUtils.strToTime(item.lastModified(),"yyyy-MM-dd"));
            // Registers the button so its click goes to the item-child listener, not the row
            // click.
            helper.addOnClickListener(R.id.xi_btn);
        }
    }
}
