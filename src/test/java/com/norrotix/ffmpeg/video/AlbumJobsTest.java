/*
 * Robolectric tests that drive the album from the main screen's function buttons. They cover
 * picking and marking clips, filtering by folder through the drop-down, searching storage by name,
 * and opening the player. Clips are real files written by TestKit into emulated external storage
 * with chosen modification times. layout measures the window by hand at 1080x1920 before cells are
 * read, and click idles the main looper between taps. Screens the album starts are read from the
 * shadow activity and checked through the FragmentParameter carried in their intent.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotix.ffmpeg.video.base.activity.FragmentParameter;
import com.norrotix.ffmpeg.video.base.activity.ReuseActivity;
import com.norrotix.ffmpeg.video.ui.VideoAudioOutFragment;
import com.norrotix.ffmpeg.video.ui.VideoAudioReplaceFragment;
import com.norrotix.ffmpeg.video.ui.VideoCompressFragment;
import com.norrotix.ffmpeg.video.ui.VideoPlayFragment;
import com.norrotix.ffmpeg.video.ui.VideoTransformFragment;
import com.norrotix.ijkplayer.view.MyJzvdStd;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The album (folder drop-down, search, Next) and the player, run from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    /**
     * The root every clip path is built from; the search line is expected to begin with it.
     */
    private final File mExt = Environment.getExternalStorageDirectory();

    @Test
    public void albumListsNewestFirstPicksFolderAndOpensTheModeScreen() throws Exception {
        // Times fall in creation order, so the grid must sort by modification time. The lengths 3,
        // 1 and 2 s show as 00:03, 00:01 and 00:02 in each cell.
        File two = clip("Movies/mov_two.mp4", 3, 1699963200000L);
        File three = clip("Movies/mov_three.mp4", 1, 1650024000000L);
        clip("DCIM/Camera/cam_one.mp4", 2, 1599998400000L);
        TestKit.mediaStore();
        MainActivity main = TestKit.startMain();
        // The first function button; its Next leads to the transform screen.
        ReuseActivity album = album(main, R.id.xi_video_1);
        RecyclerView grid = album.findViewById(R.id.xi_swipe_pull_view);
        // The newest clip starts marked and already loaded in the preview player.
        assertEquals("mov_two.mp4 2023-11-14 00:03 MP4 mark", cell(grid, 0));
        assertEquals("mov_three.mp4 2022-04-15 00:01 MP4", cell(grid, 1));
        assertEquals("cam_one.mp4 2020-09-13 00:02 MP4", cell(grid, 2));
        MyJzvdStd player = album.findViewById(R.id.xi_video_player1);
        assertEquals(two.getPath(), player.jzDataSource.getCurrentUrl());
        // Marking is single: tapping the second cell moves both the mark and the player's source.
        grid.getChildAt(1).performClick();
        layout(album);
        assertEquals("mov_two.mp4 2023-11-14 00:03 MP4", cell(grid, 0));
        assertEquals("mov_three.mp4 2022-04-15 00:01 MP4 mark", cell(grid, 1));
        assertEquals(three.getPath(), player.jzDataSource.getCurrentUrl());

        click(album, R.id.xi_title_relative);
        PopupWindow pop = shadowOf(album.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // The popup's content is not part of the activity window, so it is measured and laid out
        // separately, full width and up to the screen height.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView menu = content.findViewById(R.id.xi_swipe_pull_view);
        assertEquals(3, menu.getChildCount());
        // The menu lists all videos first, with a leading space and the total. Each folder follows
        // by its last path segment and its count, so DCIM/Camera shows as Camera.
        assertEquals(" 所有视频(3)", text(menu.getChildAt(0), R.id.xi_text));
        assertEquals("Movies(2)", text(menu.getChildAt(1), R.id.xi_text));
        assertEquals("Camera(1)", text(menu.getChildAt(2), R.id.xi_text));
        menu.getChildAt(1).performClick();
        layout(album);
        // Choosing a folder closes the popup, titles the screen with the folder, filters the grid
        // and clears the mark.
        assertFalse(pop.isShowing());
        assertEquals("Movies", text(album.getWindow().getDecorView(), R.id.xi_title_view));
        assertEquals(2, grid.getChildCount());
        assertEquals("mov_two.mp4 2023-11-14 00:03 MP4", cell(grid, 0));
        assertEquals("mov_three.mp4 2022-04-15 00:01 MP4", cell(grid, 1));
        click(album, R.id.xi_next);
        assertNull("Next with no mark opened a screen", shadowOf(album).getNextStartedActivity());

        grid.getChildAt(1).performClick();
        layout(album);
        click(album, R.id.xi_next);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertScreen(next, VideoTransformFragment.class, three);
        // The conversion screen closing refreshes the album.
        ActivityController<ReuseActivity> screen = Robolectric.buildActivity(ReuseActivity.class, next).setup();
        // A fourth clip appears while the transform screen is open. Destroying that screen must
        // leave the album reloaded with all four.
        File four = clip("Movies/new_four.mp4", 1, 1704196800000L);
        screen.pause().stop().destroy();
        layout(album);
        // After the reload the folder filter is gone, the new clip sorts first, and the mark stays
        // on mov_three, now at index 2.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("全部视频", text(album.getWindow().getDecorView(), R.id.xi_title_view));
        assertEquals("new_four.mp4 2024-01-02 00:01 MP4", cell(grid, 0));
        assertEquals("mov_three.mp4 2022-04-15 00:01 MP4 mark", cell(grid, 2));
        assertEquals(three.getPath(), player.jzDataSource.getCurrentUrl());

        // The other three function buttons, in order, with the screen each Next opens. Every fresh
        // album marks the newest clip, new_four.
        int[] buttons = {R.id.xi_video_2, R.id.xi_video_3, R.id.xi_video_4};
        Class<?>[] screens = {VideoAudioOutFragment.class, VideoCompressFragment.class,
                VideoAudioReplaceFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            ReuseActivity mode = album(main, buttons[i]);
            click(mode, R.id.xi_next);
            assertScreen(shadowOf(mode).getNextStartedActivity(), screens[i], four);
        }
    }

    @Test
    public void searchNeedsAKeyShowsWhereAndCountAndIsCancelled() throws Exception {
        File two = clip("Movies/mov_two.mp4", 1, 1699963200000L);
        File three = clip("Movies/mov_three.mp4", 1, 1650024000000L);
        clip("DCIM/Camera/cam_one.mp4", 1, 1599998400000L);
        // A non-video file matching the key, which the count of 2 must leave out.
        new File(mExt, "Movies/mov_notes.txt").createNewFile();
        TestKit.mediaStore();
        // The third function button, so tapping a result opens the compress screen.
        ReuseActivity album = album(TestKit.startMain(), R.id.xi_video_3);
        List<Runnable> held = new ArrayList<>();
        // Each search's background job is queued here instead of running, so the test decides when
        // a search proceeds and can cancel one mid-run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        click(album, R.id.xi_title_sou);
        // An empty key only toasts; nothing is queued.
        click(album, R.id.xi_serach_btn);
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue("an empty key started a search", held.isEmpty());

        search(album, "mov");
        // Running the job and then one main-looper task shows the in-progress line, naming a path
        // under external storage, before the result arrives.
        held.remove(0).run();
        ShadowLooper.runMainLooperOneTask();
        TextView line = album.findViewById(R.id.xi_search_ing);
        assertTrue(line.getText().toString(), line.getText().toString().startsWith("正在搜索:" + mExt));
        ShadowLooper.idleMainLooper();
        assertEquals("搜索到2个相关视频", ShadowToast.getTextOfLatestToast());
        RecyclerView results = album.findViewById(R.id.xi_search_list);
        layout(album);
        String path = text(results.getChildAt(0), R.id.xi_path);
        // Result order is not fixed, so either matching clip is accepted.
        assertTrue(path, path.equals(two.getPath()) || path.equals(three.getPath()));
        // A result opens the mode screen directly, without marking and Next.
        results.getChildAt(0).performClick();
        assertScreen(shadowOf(album).getNextStartedActivity(), VideoCompressFragment.class, new File(path));

        search(album, "zzz");
        held.remove(0).run();
        ShadowLooper.idleMainLooper();
        assertEquals("搜索完毕，没有搜索到相关视频", line.getText().toString());

        // Closing the search, then Back, each cancel a search that is still running.
        search(album, "cam");
        // The close button cancels the still-queued cam search with a toast.
        click(album, R.id.xi_delete_btn);
        assertEquals("搜索取消成功", ShadowToast.getTextOfLatestToast());
        click(album, R.id.xi_title_sou);
        search(album, "cam");
        // Cleared so that the next toast must come from Back.
        ShadowToast.reset();
        // Back cancels the second queued search and also finishes the album.
        album.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("搜索取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
        // The held jobs finally run after cancellation. They must neither fill the results nor
        // replace the cancel toast with a count.
        for (Runnable task : held) {
            task.run();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals("搜索取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playShowsTheNameHandsTheFileToThePlayerAndBackCloses() throws Exception {
        File video = clip("Movies/play_me.mp4", 1, 1699963200000L);
        MainActivity main = TestKit.startMain();
        // As a works row and the audio picker open it.
        VideoPlayFragment.launch(main, video.getPath());
        ReuseActivity play = TestKit.follow(main);
        assertEquals("play_me.mp4", text(play.getWindow().getDecorView(), R.id.xi_video_name));
        MyJzvdStd player = play.findViewById(R.id.xi_video_player);
        assertEquals(video.getPath(), player.jzDataSource.getCurrentUrl());
        // Preparing shows the player began loading on its own, without a tap.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        click(play, R.id.xi_back);
        assertTrue(play.isFinishing());
    }

    private File clip(String name, int seconds, long modified) throws Exception {
        File file = TestKit.clip(new File(mExt, name), "160x120", seconds);
        // Set after TestKit writes the clip, since writing stamps the current time.
        file.setLastModified(modified);
        return file;
    }

    /** Opens the album from the main screen's function button; its permission request is left aside. */
    private static ReuseActivity album(MainActivity main, int button) {
        main.findViewById(button).performClick();
        ReuseActivity album = TestKit.follow(main);
        // Clears the starts recorded so far, so later getNextStartedActivity calls see only what
        // the album itself starts.
        shadowOf(album).clearNextStartedActivities();
        layout(album);
        return album;
    }

    private static void search(Activity album, String key) {
        ((EditText) album.findViewById(R.id.xi_edit_view)).setText(key);
        click(album, R.id.xi_serach_btn);
    }

    private static void assertScreen(Intent intent, Class<?> fragment, File video) {
        // The started intent carries a serialized FragmentParameter that names the fragment class
        // and passes the clip as "url".
        FragmentParameter parameter = FragmentParameter.deserialization(intent);
        assertEquals(fragment.getName(), parameter.getFragmentClassName());
        assertEquals(video.getPath(), parameter.getParams().getString("url"));
    }

    private static String cell(RecyclerView grid, int index) {
        // Joins name, date, length and type with spaces, adding " mark" when the select badge is
        // visible.
        View cell = grid.getChildAt(index);
        return text(cell, R.id.xi_text) + " " + text(cell, R.id.xi_data) + " " + text(cell, R.id.xi_time) + " "
                + text(cell, R.id.xi_type) + (cell.findViewById(R.id.xi_select).getVisibility() == View.VISIBLE
                ? " mark" : "");
    }

    private static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Idling after layout lets the updates that layout posted run before cells are read.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view; the next tap waits for the debounce that butterknife releases on the main looper. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
