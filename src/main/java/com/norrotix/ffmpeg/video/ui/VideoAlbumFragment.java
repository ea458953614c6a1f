/*
 * Shows the device's videos in a three-column grid so the user can pick one, preview it in the
 * embedded player, and pass its path to one of four follow-up screens chosen by the type in the
 * arguments. launch packs the type into a Bundle and parserParams reads it back. layoutInit
 * registers for events and creates the lists, and onPrepare fills the grid through refreshAlbum
 * and wires the adapters. mListVideo, mAllVideo, mFolder and selectIndex are shared by the grid,
 * the folder drop-down and refresh events, and each change clears and refills mListVideo in place
 * before notifying the grid adapter. A separate search mode hides the title bar, runs a
 * SearchMediaAsyncTask and lists matching files, and tapping a result opens the same follow-up
 * screens. The player is paused and resumed around search and on pause, and it is released
 * together with the event registration in onDestroy.
 */
package com.norrotix.ffmpeg.video.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrotix.ffmpeg.video.R;
import com.norrotix.ffmpeg.video.base.BaseFragment;
import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.help.event.AlbumEvent;
import com.norrotix.ffmpeg.video.help.event.EventBus;
import com.norrotix.ffmpeg.video.model.Folder;
import com.norrotix.ffmpeg.video.model.Video;
import com.norrotix.ffmpeg.video.tool.CommonUtils;
import com.norrotix.ffmpeg.video.tool.ImageLoaderManager;
import com.norrotix.ffmpeg.video.tool.MediaManager;
import com.norrotix.ffmpeg.video.tool.SearchMediaAsyncTask;
import com.norrotix.ffmpeg.video.ui.view.recyclerView.GridSpacingItemDecoration;
import com.norrotix.ffmpeg.video.utils.AppKeyBoardMgr;
import com.norrotix.ffmpeg.video.utils.AppScreenMgr;
import com.norrotix.ffmpeg.video.utils.AppToastUtils;
import com.norrotix.ffmpeg.video.utils.ArrayUtils;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ijkplayer.view.MyJzvdStd;
import com.quaviren.popwindow.PopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频相册选择：智能转场，音频提取，视频配乐，压缩视频
 */
public class VideoAlbumFragment extends BaseFragment {

    public static final String TAG = VideoAlbumFragment.class.getName();

    /**
     * Argument key for the follow-up screen; its value is one of the four TYPE_ constants below
     * and is matched in onSelectNext.
     */
    public static final String TYPE = "type";
    //智能转场
    public static final int TYPE_TRANS_FORM = 0;
    //音频提取
    public static final int TYPE_AUDIO_OUT = 1;
    //压缩视频
    public static final int TYPE_VIDEO_COMPRESS = 2;
    //视频配乐
    public static final int TYPE_VIDEO_AUDIO = 3;

    @BindView(R.id.xi_video_player1)
    MyJzvdStd jzvdStd;
    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    //跳转
    public static void launch(Context context,int type) {
        // The type travels in the fragment arguments and is read back by parserParams, e.g.
        // launch(ctx, TYPE_AUDIO_OUT) stores 1 under TYPE.
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        CommonUtils.jumpFragment(context, new FragmentParameter(VideoAlbumFragment.class, bundle));
    }

    @Override
    protected void parserParams(@Nullable Bundle params) {
        super.parserParams(params);
        // With no arguments, type keeps its field default of 0, and Bundle.getInt also returns 0
        // for a missing key, so both cases fall back to TYPE_TRANS_FORM.
        if (params != null) {
            type = params.getInt(TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videoalbum;
    }

    /**
     * Chosen follow-up screen, switched on in onSelectNext and also handed to the search task.
     */
    private int type;

    /**
     * Files found by the last search; emptied when search opens or a new search starts, and
     * replaced wholesale by onSuccess.
     */
    private List<File> searchList;
    /**
     * Videos currently in the grid, either all videos or one folder's subset; it is only cleared
     * and refilled in place, each time followed by a notify on the grid adapter.
     */
    private List<Video> mListVideo;
    /**
     * Full video list from the last refreshAlbum, which folder filtering and the first menu entry
     * draw from.
     */
    private List<Video> mAllVideo;
    /**
     * Grid position of the chosen video, or -1 when nothing is chosen; it starts at 0 so the first
     * video is marked and loaded into the player on prepare.
     */
    private int selectIndex = 0;
    private VideoAlbumAdapter albumAdapter;
    private AlbumMenuAdapter albumMenuAdapter;
    private SearchAdapter searchAdapter;
    @BindView(R.id.xi_title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.xi_title_view)
    TextView titleView;
    @BindView(R.id.xi_arrow)
    ImageView arrowView;
    @BindView(R.id.xi_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.xi_serach_layout)
    RelativeLayout serachLayout;
    @BindView(R.id.xi_edit_view)
    EditText editText;
    @BindView(R.id.xi_search_list)
    RecyclerView searchRecyclerView;
    private PopWindow popWindow;
    /**
     * Folder entries for the drop-down menu, rebuilt by every refreshAlbum; the menu treats entry
     * 0 as all videos.
     */
    private List<Folder> mFolder;
    /**
     * Menu list inside the drop-down, recreated on each title click.
     */
    RecyclerView menuRecyclerView;
    /**
     * Latest search task, kept so a newer search or cancelSearch can stop it; null after a cancel.
     */
    private SearchMediaAsyncTask searchMediaAsyncTask;

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);

        //注册订阅者
        EventBus.getDefault().register(this);

        // The lists are created up front because the adapters and refreshAlbum in onPrepare fill
        // and wrap them and expect them to be non-null.
        mListVideo = new ArrayList<>();
        searchList = new ArrayList<>();
        //显示广告
        loadShowAd();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The adapter is built before refreshAlbum so the refresh can notify it after filling
        // mListVideo.
        albumAdapter = new VideoAlbumAdapter(mListVideo);
        refreshAlbum();
        //grid：每列个数，间距
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));

        // A tap moves the mark and loads that video into the player; notifyDataSetChanged redraws
        // every cell so the old mark disappears as the new one appears.
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            //定位
            selectIndex = position;
            albumAdapter.notifyDataSetChanged();

            if (!ArrayUtils.isEmpty(mListVideo)) {
                //加载
                jzvdStd.setUpPlay(mListVideo.get(selectIndex).getPath());
            }
        });


        // Search results use a plain list, and a tap skips the grid and player and goes straight
        // to the follow-up screen with that file's path.
        searchAdapter = new SearchAdapter(searchList);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (!ArrayUtils.isEmpty(searchList)) {
                onSelectNext(searchList.get(position).getPath());
            }
        });

        //加载
        if (!ArrayUtils.isEmpty(mListVideo))
            jzvdStd.setUpPlay(mListVideo.get(selectIndex).getPath());
    }

    /**
     * Row for one searched file, showing its name, a thumbnail loaded from its path, and the full
     * path.
     */
    public class SearchAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public SearchAdapter(@Nullable List<File> data) {
            super(R.layout.holder_search_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {
            helper.setText(R.id.xi_text, item.getName());
            ImageView imageView = helper.getView(R.id.xi_img);
            ImageLoaderManager.loadImage(VideoAlbumFragment.this.getContext(), item.getPath(), imageView);
            helper.setText(R.id.xi_path, item.getPath());
        }
    }

    /**
     * Row for one folder in the drop-down, e.g. getPathName Camera with getSize 12 reads
     * Camera(12), with the parent shown below.
     */
    public class AlbumMenuAdapter extends BaseQuickAdapter<Folder, BaseViewHolder> {
        public AlbumMenuAdapter(@Nullable List<Folder> data) {
            super(R.layout.holder_album_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Folder item) {
            ImageView imageView = helper.getView(R.id.xi_img);
            ImageLoaderManager.loadImage(VideoAlbumFragment.this.getContext(), item.getPath(), imageView);
            helper.setText(R.id.xi_text, item.getPathName() + "(" + item.getSize() + ")");
            helper.setText(R.id.xi_path, item.getParent());
        }
    }

    /**
     * Grid cell for one video; the select mark shows only on the cell whose position equals
     * selectIndex, so -1 hides it everywhere.
     */
    public class VideoAlbumAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
        public VideoAlbumAdapter(@Nullable List<Video> data) {
            super(R.layout.holder_video_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Video item) {
            ImageView imageView = helper.getView(R.id.xi_video_img);
            ImageLoaderManager.loadImage(VideoAlbumFragment.this.getContext(), item.getPath(), imageView);
            helper.setText(R.id.xi_text, item.getName());
            helper.setText(R.id.xi_data, DateUtils.strToTime(item.getDate(), "yyyy-MM-dd"));
            helper.setText(R.id.xi_time, DateUtils.strToTime(item.getDuration(), "mm:ss"));
            helper.setText(R.id.xi_type, item.getType());
            helper.setVisible(R.id.xi_select, helper.getPosition() == selectIndex);
        }
    }

    /**
     * Reloads all videos and folders, resets the grid to the full list and keeps the mark on the
     * same video by path rather than by position.
     */
    public void refreshAlbum() {
        // The chosen path is captured before clearing. If selectIndex is out of range, no path is
        // kept and the index is left as it is, e.g. on the first call from onPrepare the list is
        // empty, so selectIndex keeps its initial 0 and the first video becomes the chosen one.
        String selected = selectIndex >= 0 && selectIndex < mListVideo.size() ? mListVideo.get(selectIndex).getPath() : null;
        mListVideo.clear();
        mAllVideo = null;
        //得到所有媒体数据
        mAllVideo = MediaManager.getInstance(getContext()).getAllVideos();
        //存储所有的地址,所有文件夹
        mFolder = MediaManager.getInstance(getContext()).getSortVideos(mAllVideo);
        // After a refresh the grid always shows all videos, even if a folder was picked before,
        // so the title says so and the mark follows the selected video to its new place.
        mListVideo.addAll(mAllVideo);
        titleView.setText("全部视频");
        if (selected != null) {
            // Example: a chosen video at position 4 that moves to position 2 after new videos
            // arrive gets index 2, and if it is gone the index stays -1 and nothing is marked. The
            // loop does not stop at a match, so with duplicate paths the last one wins.
            selectIndex = -1;
            for (int i = 0; i < mListVideo.size(); i++) {
                if (selected.equals(mListVideo.get(i).getPath())) {
                    selectIndex = i;
                }
            }
        }

        // Guarded for the case where the method runs before onPrepare has created the adapter.
        if (albumAdapter != null)
            albumAdapter.notifyDataSetChanged();
    }

    //下拉图库
    @OnClick(R.id.xi_title_relative)
    void onClickTitle() {

        // A fresh menu view, adapter and pop-up are built on every tap, and the adapter is given
        // mFolder as loaded by the last refreshAlbum.
        View view = View.inflate(getContext(), R.layout.album_menu, null);
        menuRecyclerView = view.findViewById(R.id.xi_swipe_pull_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        menuRecyclerView.setLayoutManager(layoutManager);

        albumMenuAdapter = new AlbumMenuAdapter(mFolder);
        menuRecyclerView.setAdapter(albumMenuAdapter);

        //文件夹超过5个时，列表高度限制为屏幕的0.6
        if (mFolder.size() > 5) {
            ViewGroup.LayoutParams layoutParams = menuRecyclerView.getLayoutParams();
            layoutParams.height = (int) (AppScreenMgr.getScreenHeight(getContext()) * 0.6);
            menuRecyclerView.setLayoutParams(layoutParams);
        }

        albumMenuAdapter.setOnItemClickListener((adapter, itemView, position) -> {

            // The pop-up is dismissed first, then the grid contents are swapped to the chosen
            // folder.
            popWindow.dismiss();
            //position下标，还原数据
            Folder folder = mFolder.get(position);
            titleView.setText(folder.getPathName());
            //底部列表数据,清空选择的item
            selectIndex = -1;
            mListVideo.clear();
            // Entry 0 stands for all videos and reuses mAllVideo; any other entry is filtered from
            // mAllVideo by the folder's parent.
            if (position == 0) {
                mListVideo.addAll(mAllVideo);
            } else {
                mListVideo.addAll(MediaManager.getInstance(getContext()).getVideos(mAllVideo, folder.getParent()));
            }
            albumAdapter.notifyDataSetChanged();
        });

        menuRecyclerView.setHasFixedSize(false);

        // The pop-up drops down from titleRelative and drives the arrow's rotate animations.
        popWindow = new PopWindow.Builder(getActivity())
                // 设置显示的样式
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                // 设置是否显示小圆角
                .setIsShowCircleBackground(false)
                // 设置显示的布局
                .addContentView(view)
                // 控制图标的动画
                .setControlViewAnim(arrowView, R.anim.btn_rotate_anim_1, R.anim.btn_rotate_anim_2, true)
                .show(titleRelative);

    }

    //需要分割的进入 智能转场，音频提取，视频配乐，压缩视频
    @OnClick(R.id.xi_next)
    void onClickNext() {

        // Requires a chosen video inside the current list; after a folder switch selectIndex is -1
        // and the tap is ignored.
        if (!ArrayUtils.isEmpty(mListVideo) && selectIndex >= 0 && selectIndex < mListVideo.size()) {
            onSelectNext(mListVideo.get(selectIndex).getPath());
        }

    }

    //选择后，进入对应的选择
    public void onSelectNext(String pathFile) {

        // A type outside the four constants matches no case, so nothing opens.
        switch (type) {
            case TYPE_TRANS_FORM:
                VideoTransformFragment.launch(getContext(), pathFile);
                break;
            case TYPE_AUDIO_OUT:
                VideoAudioOutFragment.launch(getContext(), pathFile);
                break;
            case TYPE_VIDEO_COMPRESS:
                VideoCompressFragment.launch(getContext(), pathFile);
                break;
            case TYPE_VIDEO_AUDIO:
                VideoAudioReplaceFragment.launch(getContext(), pathFile);
                break;
        }
    }

    //返回清除状态
    @OnClick(R.id.xi_title_back)
    void onClickBack() {

        // The back arrow leaves search mode first if it is open, and closes the screen only from
        // the normal mode.
        if (serachLayout.getVisibility() == View.VISIBLE) {
            //如果正在搜索，那么只是还原状态
            onClickDelete();
        } else {
            //退出界面
            finish();
        }
    }

    //打开搜索栏
    @OnClick(R.id.xi_title_sou)
    void onClickOpenSearch() {
        //暂停播放
        MyJzvdStd.goOnPlayOnPause();

        // Search mode hides the title bar and the next button, so only result rows can lead
        // onward; old results and the status line are cleared.
        AppKeyBoardMgr.openKeyboard(editText, getContext());
        titleLayout.setVisibility(View.GONE);
        serachLayout.setVisibility(View.VISIBLE);
        mViewFinder.setVisibility(R.id.xi_next, View.GONE);
        searchList.clear();
        searchAdapter.notifyDataSetChanged();
        mViewFinder.setText(R.id.xi_search_ing, "");
    }

    //关闭搜索栏
    @OnClick(R.id.xi_delete_btn)
    void onClickDelete() {
        //恢复播放
        MyJzvdStd.goOnPlayOnResume();

        // Undoes onClickOpenSearch step by step and then stops any running search through
        // cancelSearch.
        editText.setText("");
        AppKeyBoardMgr.closeKeyboard(editText, getContext());
        titleLayout.setVisibility(View.VISIBLE);
        serachLayout.setVisibility(View.GONE);
        mViewFinder.setVisibility(R.id.xi_next, View.VISIBLE);

        //如果搜索的时候，取消
        cancelSearch();
    }

    //开始搜索
    @SuppressLint("StaticFieldLeak")
    @OnClick(R.id.xi_serach_btn)
    void onClickSearch() {
        // An empty query only shows a toast and leaves earlier results in place.
        String key = editText.getText().toString();
        if (TextUtils.isEmpty(key)) {
            AppToastUtils.Toast("请输入搜索的内容");
        } else {
            //清空
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            //隐藏软键盘
            AppKeyBoardMgr.closeKeyboard(editText, getContext());
            startSearch(key);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void startSearch(String key) {

        // A new task is made on each search. The previous one is cancelled first, so its late
        // results never replace the new ones.
        if (searchMediaAsyncTask != null) {
            // true lets the running worker thread be interrupted; the old task is simply replaced,
            // without the toast that cancelSearch shows.
            searchMediaAsyncTask.cancel(true);
        }
        searchMediaAsyncTask = new SearchMediaAsyncTask(type) {
            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);

                // values[0] is the text reported by the task's progress, shown after the searching
                // label.
                mViewFinder.setText(R.id.xi_search_ing, "正在搜索:" + values[0]);
            }

            @Override
            protected void onFailure(Exception e) {
                super.onFailure(e);

                AppToastUtils.Toast("搜索异常" + e.toString());
            }

            @Override
            protected void onSuccess(List<File> listVideo) {
                super.onSuccess(listVideo);

                // Results replace the list instead of being appended, so entries from an earlier
                // search do not remain.
                searchList.clear();
                searchList.addAll(listVideo);
                searchAdapter.notifyDataSetChanged();

                // The status line keeps a message only when nothing was found; otherwise it is
                // cleared and the count is toasted, e.g. 3 files give a toast showing 3.
                if (ArrayUtils.isEmpty(listVideo)) {
                    mViewFinder.setText(R.id.xi_search_ing, "搜索完毕，没有搜索到相关视频");
                    AppToastUtils.Toast("没有搜索到相关视频");

                } else {
                    mViewFinder.setText(R.id.xi_search_ing, "");
                    AppToastUtils.Toast("搜索到" + listVideo.size() + "个相关视频");
                }
            }

        };
        // The query string is the only argument passed to the task.
        searchMediaAsyncTask.execute(key);
    }

    /**
     * 取消搜索
     */
    private void cancelSearch() {

        // Only a task that has not FINISHED is cancelled, so closing search after results arrive
        // shows no toast. The field is then cleared so a later call does nothing, and the toast
        // reports whether cancel returned true.
        if (searchMediaAsyncTask != null && searchMediaAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            boolean cancel = searchMediaAsyncTask.cancel(true);
            searchMediaAsyncTask = null;
            AppToastUtils.Toast("搜索取消" + (cancel ? "成功" : "失败"));
        }
    }

    @Override
    public void onBackPressed() {
        //播放器优先处理返回
        if (MyJzvdStd.backPress()) {
            // When the player consumes back, the search keeps running and the screen stays.
            return;
        }
        //软件也需要处理
        cancelSearch();

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //软件也需要处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key press also stops a running search before the base class handles the key.
            cancelSearch();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback through the same static call that onClickOpenSearch
        // uses.
        MyJzvdStd.goOnPlayOnPause();
    }

    /**
     * 处理订阅事件
     */
    @Subscribe
    public void onEvent(AlbumEvent event) {

        // Null events are ignored.
        if (event == null) {
            return;
        }

        // Only an update event triggers a reload; every other AlbumEvent is ignored.
        if (event.getType() == AlbumEvent.EVENT_ID_UPDATA) {
            //刷新
            refreshAlbum();
        }

    }

    @Override
    public void onDestroy() {
        // The player is reset and the fragment unregistered, matching the register in layoutInit,
        // so no refresh events reach a destroyed view.
        super.onDestroy();

        //释放播放器
        jzvdStd.reset();

        //反注册
        EventBus.getDefault().unregister(this);
    }
}
