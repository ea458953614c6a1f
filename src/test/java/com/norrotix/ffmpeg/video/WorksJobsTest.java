package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrotix.ffmpeg.video.base.activity.ReuseActivity;
import com.norrotix.ffmpeg.video.ui.VideoPlayFragment;
import com.norrotix.ffmpeg.video.ui.work.WorksAudioFragment;
import com.norrotix.ffmpeg.video.ui.work.WorksVideoFragment;
import com.norrotix.ffmpeg.video.utils.DateUtils;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The works screen from the main screen, its two tabs, rows and row menu. */
@RunWith(RobolectricTestRunner.class)
public class WorksJobsTest {

    @Test
    public void worksListsPlaysRenamesDeletesAndShares() throws Exception {
        // The provider has to be registered before any screen queries the "media" authority.
        TestKit.mediaStore();
        MainActivity main = TestKit.startMain();
        File video = TestKit.clip(new File(StorageUtils.getVideoWorksPath(), "a.mp4"), "160x120", 3);
        File audio = new File(StorageUtils.getAudioWorksPath(), "b.mp3");
        // The sine source with d=2 gives a two-second tone, which the audio row must show as
        // 00:02.
        new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=d=2", audio.getPath()).start().waitFor();
        main.findViewById(R.id.xi_video_me).performClick();
        ReuseActivity works = TestKit.follow(main);
        RecyclerView videos = list(works, WorksVideoFragment.class);
        RecyclerView audios = list(works, WorksAudioFragment.class);
        // The size and date are expected through the app's own FileUtils and DateUtils, so only
        // the layout of the row is checked, not those formats; the type shows as MP4 and the
        // three-second clip as 00:03.
        assertEquals("存储路径:内部存储/MedioConversion/video a.mp4 MP4 00:03 " + FileUtils.convertSize(video.length())
                        + " " + DateUtils.strToTime(video.lastModified(), "yyyy-MM-dd"),
                text(videos, 0, 0) + " " + text(videos, 1, R.id.xi_text) + " " + text(videos, 1, R.id.xi_type)
                        + " " + text(videos, 1, R.id.xi_time) + " " + text(videos, 1, R.id.xi_size) + " " + text(videos, 1, R.id.xi_date));
        assertEquals("存储路径:内部存储/MedioConversion/audio b.mp3 00:02",
                text(audios, 0, 0) + " " + text(audios, 1, R.id.xi_text) + " " + text(audios, 1, R.id.xi_time));

        // the title strip and the pager follow each other
        ViewPager pager = works.findViewById(R.id.xi_main_view_pager);
        RecyclerView strip = works.findViewById(R.id.xi_horizontal_scrollview);
        // Tapping the second title must move the pager to page 1; idling the looper first lets the
        // posted UI work run.
        row(strip, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        // Moving the pager back must move the underline back to the first title.
        assertEquals(View.VISIBLE, row(strip, 0).findViewById(R.id.view_line).getVisibility());

        // a row tap plays its file
        row(videos, 1).performClick();
        ReuseActivity play = TestKit.follow(works);
        // The play screen receives the tapped file's full path as its URL argument.
        assertEquals(video.getPath(), play.getBaseFragment().getArguments().getString(VideoPlayFragment.URL));

        // rename refuses an empty name and one taken in the file's own folder
        Dialog edit = menu(audios, 1);
        TextView name = edit.findViewById(R.id.xi_edit);
        TextView title = edit.findViewById(R.id.xi_dialog_prompt_content);
        View ok = edit.findViewById(R.id.xi_dialog_prompt_ok);
        name.setText("");
        // The dialog title and the OK button's enabled state are joined into one string, so ""
        // shows the empty-name prompt with OK disabled.
        assertEquals("重命名(名称不能为空)false", title.getText() + "" + ok.isEnabled());
        File taken = new File(StorageUtils.getAudioWorksPath(), "taken.mp3");
        // A sibling named taken.mp3 makes "taken" a clash: the name is typed without an extension
        // and the file's own extension is added, as the c.mp3 check below shows.
        assertTrue(taken.createNewFile());
        name.setText("taken");
        assertEquals("重命名(存在相同名称)false", title.getText() + "" + ok.isEnabled());
        assertTrue(taken.delete());
        name.setText("c");
        ok.performClick();
        ShadowLooper.idleMainLooper();
        File renamed = new File(StorageUtils.getAudioWorksPath(), "c.mp3");
        // A rename moves the file: the new name exists, the old file is gone, a toast confirms it
        // and the row shows the new name.
        assertEquals("true false 重命名成功 c.mp3", renamed.isFile() + " " + audio.exists() + " "
                + ShadowToast.getTextOfLatestToast() + " " + text(audios, 1, R.id.xi_text));

        // the path, another app, then delete after asking
        Dialog info = menu(audios, 1, 3);
        assertEquals("文件路径:" + renamed.getPath(), ((TextView) info.findViewById(R.id.xi_dialog_message)).getText().toString());
        info.findViewById(R.id.xi_dialog_prompt_ok).performClick();
        menu(audios, 1, 4);
        Intent view = shadowOf(works).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " audio/* " + renamed.getPath(), view.getAction() + " " + view.getType() + " " + view.getData().getPath());
        menu(videos, 1, 4);
        assertEquals("video/*", shadowOf(works).getNextStartedActivity().getType());
        // Entry 2 only asks first; the file stays until OK is clicked.
        Dialog ask = menu(audios, 1, 2);
        assertTrue(renamed.exists());
        ask.findViewById(R.id.xi_dialog_prompt_ok).performClick();
        ShadowLooper.idleMainLooper();
        // A count of 1 leaves just the header row.
        assertEquals("false 删除文件成功 1", renamed.exists() + " " + ShadowToast.getTextOfLatestToast() + " " + audios.getAdapter().getItemCount());
    }

    @Test
    public void worksOpensWithAnUnreadableFolderAndComesBackWhenRebuilt() throws Exception {
        TestKit.mediaStore();
        MainActivity main = TestKit.startMain();
        TestKit.clip(new File(StorageUtils.getVideoWorksPath(), "a.mp4"), "160x120", 1);
        File audioWorks = StorageUtils.getAudioWorksPath();
        // The audio works folder becomes a plain file, so it cannot be listed; the audio tab must
        // still open, with only its header.
        assertTrue(audioWorks.delete() && audioWorks.createNewFile());
        main.findViewById(R.id.xi_video_me).performClick();
        ActivityController<ReuseActivity> works = Robolectric.buildActivity(ReuseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(works.get(), WorksAudioFragment.class).getAdapter().getItemCount());
        // recreate destroys and rebuilds the activity; the new fragments must list a.mp4 again.
        works.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("a.mp4", text(list(works.get(), WorksVideoFragment.class), 1, R.id.xi_text));
    }

    /** The page of that class, from the works screen's own pager. */
    private static RecyclerView list(ReuseActivity works, Class<?> page) {
        // The works activity holds one screen fragment whose child fragment manager holds the
        // pager's pages.
        for (Fragment screen : works.getSupportFragmentManager().getFragments()) {
            for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f)) {
                    return (RecyclerView) f.getView();
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a holder; any other position gives null here and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the row's view with the id; id 0 is the header row's text. */
    private static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Id 0 stands for the header row, a ViewGroup whose first child is the path text.
        return ((TextView) (id == 0 ? ((ViewGroup) row).getChildAt(0) : row.findViewById(id))).getText().toString();
    }

    /** Opens the row's menu and picks the entry (1 rename unless given); returns the dialog it shows. */
    private static Dialog menu(RecyclerView list, int position, int... entry) {
        row(list, position).findViewById(R.id.xi_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Entries as this test uses them: 1 rename, 2 delete, 3 path, 4 open in another app.
        int pick = entry.length > 0 ? entry[0] : 1;
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.xi_dialog_list)).performItemClick(null, pick, pick);
        ShadowLooper.idleMainLooper();
        // The dialog the entry opened is now the latest one shown.
        return ShadowDialog.getLatestDialog();
    }
}
