package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.norrotix.ffmpeg.video.base.activity.ReuseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the job tests share: the host's media store, the start, following intents, ffmpeg clips. */
public final class TestKit {

    private TestKit() {
    }

    /** Registers the media store the device would provide. */
    public static void mediaStore() {
        // Tests call this before startMain, so queries the app makes while starting already find a
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Starts the app from its launcher, the permissions allowed, and returns the MainActivity it opens. */
    public static MainActivity startMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = StartApp.allowAndFollow(splash);
        assertNotNull("the splash opened nothing", intent);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Opens the ReuseActivity screen that the activity last started, as Android would. */
    public static ReuseActivity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        ReuseActivity screen = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
        // Idles so work the new screen posts during setup, such as filling its lists, has run
        // before the caller looks.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Runs the main looper until the condition holds (background work such as ffmpeg runs meanwhile). */
    public static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The product is widened to long, so large timeouts cannot overflow int; 5 gives an end
        // 5000 ms away.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Idling first lets the main-thread callbacks posted by background work run, or the
            // condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // A real sleep gives background threads time to run between checks.
            Thread.sleep(50);
        }
        // Gives false on timeout instead of failing, so the caller decides what to assert.
        return false;
    }

    /** Makes a clip with Debian's ffmpeg: a test picture and a tone, size WxH, the given seconds. */
    public static File clip(File file, String size, int seconds) throws Exception {
        // Makes the works folder if needed, since ffmpeg does not create missing folders for its
        // output.
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=" + size + ":rate=25",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath())
                .redirectErrorStream(true).start();
        // Draining the merged output keeps ffmpeg from blocking on a full pipe before waitFor can
        // return.
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg could not make " + file);
        }
        return file;
    }
}
