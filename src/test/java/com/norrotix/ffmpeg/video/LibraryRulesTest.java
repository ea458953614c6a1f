/*
 * Exercises four library classes under Robolectric: MediaPlayerManager's one shared player across
 * changes of file, ViewFinder's tint from a colour resource, MaterialTabHost's tab selection by
 * click, and SelectorTextView's colour state lists. Private members are reached by reflection
 * where the test needs the manager's player or the host's addTab.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrotix.ffmpeg.video.base.viewholder.ViewFinder;
import com.norrotix.ffmpeg.video.tool.MediaPlayerManager;
import com.norrotix.ffmpeg.video.ui.view.selector.SelectorTextView;
import com.norrotix.ffmpeg.video.ui.view.tab.MaterialTab;
import com.norrotix.ffmpeg.video.ui.view.tab.MaterialTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Method;

/** The library calls that nothing in the app calls yet, where their rules can break. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void mediaPlayerManagerPlaysASecondFileWhileTheFirstPlays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File first = new File("first.mp3");
        File second = new File("second.mp3");
        DataSource secondSource = DataSource.toDataSource(activity, Uri.fromFile(second));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(first)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(secondSource, new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerManager manager = MediaPlayerManager.getInstance(activity);
        // The manager keeps its player in a private field. The test reads that player's shadow to
        // see its actual state after each call.
        java.lang.reflect.Field field = MediaPlayerManager.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(manager));
        // as a device does: a call in a wrong state puts the player in its error state
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // With EMULATE set, each STARTED assertion below also shows that the manager reset and
        // prepared the player in a legal order. A call in the wrong state would have left the
        // player in its error state.
        manager.playVoice(first);
        // Preparation completes through the main looper, so the looper must run before the player
        // reaches STARTED.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        manager.playVoice(second);
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The same player object now holds the second file's source, so the manager reuses the
        // player rather than replacing it.
        assertEquals(secondSource, player.getDataSource());
        manager.stopVoice();
        // stopVoice returns the player to IDLE, where it can take a new data source.
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        // a second file while the first still prepares, and again after a pause
        manager.playVoice(first);
        // This call comes before the looper runs, so the first file's prepare is still pending
        // when the source changes.
        manager.playVoice(second);
        ShadowLooper.idleMainLooper();
        manager.pauseVoice();
        manager.playVoice(first);
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // After a pause, playing again switches to the file given instead of resuming the paused
        // one.
        assertEquals(DataSource.toDataSource(activity, Uri.fromFile(first)), player.getDataSource());
    }

    @Test
    public void viewFinderTintsWithTheColourOfTheResource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setId(R.id.xi_img);
        root.addView(image);
        // Tints by the colour the resource id resolves to, not by the id itself.
        ViewFinder.create(root).setColorFilter(R.id.xi_img, R.color.xc_blue);
        // PorterDuffColorFilter equality compares both colour and mode, so this checks SRC_ATOP as
        // well as the resource's colour value.
        assertEquals(new PorterDuffColorFilter(0xff6379e4, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
    }

    @Test
    public void tabsAddedInCodeAreSelectedByATap() throws Exception {
        MaterialTabHost host = new MaterialTabHost(Robolectric.buildActivity(Activity.class).setup().get());
        // addTab is private, so it is invoked by reflection with tabs made by newTab.
        Method addTab = MaterialTabHost.class.getDeclaredMethod("addTab", MaterialTab.class);
        addTab.setAccessible(true);
        addTab.invoke(host, host.newTab());
        addTab.invoke(host, host.newTab());
        int[] selected = {-1};
        host.setMaterialTabListener((tab, pos) -> selected[0] = pos);
        // Clicking the second tab's view must call the listener with position 1 and also make that
        // tab current.
        host.getChildAt(1).performClick();
        assertEquals(1, selected[0]);
        assertEquals(host.getChildAt(1), host.getCurrentTab());
    }

    @Test
    public void selectorTextViewUsesTheSecondColourWhenPressed() {
        SelectorTextView view = new SelectorTextView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // The first colour is the default and the second is the pressed colour. The background
        // selector takes its two colours in the same order.
        view.setTextColorSelector(0xff111111, 0xff222222);
        view.setBackgroundSelector(8f, 0xff0000ff, 0xffff0000);
        int[] pressed = {android.R.attr.state_pressed};
        assertEquals(0xff111111, view.getTextColors().getDefaultColor());
        assertEquals(0xff222222, view.getTextColors().getColorForState(pressed, 0));
        // The background is a state list whose current drawable is a GradientDrawable. Pressing
        // the view switches it to the second colour.
        assertEquals(0xff0000ff, ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor());
        view.setPressed(true);
        assertEquals(0xffff0000, ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor());
    }
}
