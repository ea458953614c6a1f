/*
 * Bottom-anchored dialog listing Audio items, each row showing a name and a play or pause icon.
 * Tapping a row dismisses the dialog and reports that item. Tapping a row's play control marks it
 * as lastClickPosition and redraws the list so only that row shows the pause icon. It then reports
 * the item through onDialogItemChildClick. show clears the mark and caps the height at 0.6 of the
 * screen when there are more than six items.
 */
package com.norrotix.ffmpeg.video.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.model.Audio;
import com.norrotix.ffmpeg.video.utils.AppScreenMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部 滑动选择框
 */

public class ListAudioDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The adapter shares this list by reference, so addActions and clearAction change its data
     * directly and then notify it.
     */
    private List<Audio>    mListActions;
    private TextView       mTitleView;
    private RecyclerView   recyclerView;
    private ListAudioAdapter listAudioAdapter;
    private OnDialogItemClickListener mOnDialogItemClickListener;

    /**
     * -1 matches no row, so every row shows the play icon.
     */
    private int lastClickPosition = -1;

    public ListAudioDialog(Context context) {
        super(context);
    }

    public ListAudioDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(MATCH_PARENT, WRAP_CONTENT);
        setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        mListActions = new ArrayList<>();

        mTitleView = findViewById(R.id.xi_dialog_title);

        recyclerView = findViewById(R.id.xi_swipe_pull_view);
        listAudioAdapter = new ListAudioAdapter(mListActions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAudioAdapter);
        listAudioAdapter.setOnItemClickListener(this);
        listAudioAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_list_audio, container);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    //-------------- action

    public void addActions(List<Audio> list) {
        // Items are appended as given, with duplicates kept; the list argument must not be null.
        for (Audio item : list) {
            mListActions.add(item);
        }
        notifyDataSetChanged();
    }

    public void clearAction() {
        mListActions.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        listAudioAdapter.notifyDataSetChanged();
    }

    //-------------- dialog

    public void show() {
        super.show();

        lastClickPosition = -1;
        // The count is checked only when show runs. For example, 7 items on a 2000-pixel-high
        // screen give a height of 1200, while 6 or fewer wrap their content.
        if (mListActions.size() > 6) { // 限制高度在0.6屏内
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = (int) (0.6 * AppScreenMgr.getScreenHeight(getContext()));
            getWindow().setAttributes(lp);
        } else {
            // This restores wrap height in case an earlier show had capped it.
            setLayoutParams(MATCH_PARENT, WRAP_CONTENT);
        }
    }

    public void dismiss() {
        super.dismiss();

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        if (mOnDialogItemClickListener != null) {
            // position indexes mListActions, the same list the adapter displays.
            mOnDialogItemClickListener.onDialogItemClicked(this, mListActions.get(position));
        }
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        lastClickPosition = position;
        // A full refresh is needed so the previously marked row switches back to the play icon.
        notifyDataSetChanged();
        if (mOnDialogItemClickListener != null) {
            mOnDialogItemClickListener.onDialogItemChildClick(this, mListActions.get(position));
        }
    }

    //---------------------- click

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mOnDialogItemClickListener = listener;
    }

    /**
     * 选择框点击事件
     */
    public interface OnDialogItemClickListener {
        public void onDialogItemClicked(ListAudioDialog dialog, Audio bean);

        public void onDialogItemChildClick(ListAudioDialog dialog, Audio bean);
    }

    // ----------------------- adapter

    public class ListAudioAdapter extends BaseQuickAdapter<Audio, BaseViewHolder> {

        public ListAudioAdapter(@Nullable List<Audio> data) {
            super(R.layout.holder_list_audio, data);
        }

        /**
         * Row content is set in onBindViewHolder instead, so nothing is bound here.
         */
        @Override
        protected void convert(BaseViewHolder helper, Audio item) {

        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {

            holder.setText(R.id.xi_audio_name, getItem(position).getName());
            // Only the row equal to lastClickPosition shows the pause image on xi_audio_btn.
            if (lastClickPosition == position) {
                holder.setBackgroundRes(R.id.xi_audio_btn, R.mipmap.list_pause);
            } else {
                holder.setBackgroundRes(R.id.xi_audio_btn, R.mipmap.list_play);
            }
            // Taps on xi_audio_play, not on the icon view xi_audio_btn, are routed to
            // onItemChildClick.
            holder.addOnClickListener(R.id.xi_audio_play);
        }

    }

}
