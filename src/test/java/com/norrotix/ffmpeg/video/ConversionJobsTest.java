/*
 * Drives the four conversion screens end to end. open launches one on a generated clip as the
 * album's Next would, and pick and track choose settings through their dialogs. convert taps the
 * action and lets finish run the main looper one task at a time until the result dialog appears.
 * The outputs are then checked with real ffmpeg and ffprobe processes on the host through run.
 * finish records the furthest progress in sMoved for convert to check, and the compress test
 * changes a system property and a pay flag that tearDown restores.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.norrotix.ffmpeg.video.base.activity.ReuseActivity;
import com.norrotix.ffmpeg.video.ui.BaseVideoFragment;
import com.norrotix.ffmpeg.video.ui.VideoAudioOutFragment;
import com.norrotix.ffmpeg.video.ui.VideoAudioReplaceFragment;
import com.norrotix.ffmpeg.video.ui.VideoCompressFragment;
import com.norrotix.ffmpeg.video.ui.VideoTransformFragment;
import com.norrotix.ffmpeg.video.ui.VipFragment;
import com.norrotix.ffmpeg.video.ui.dialog.TimeDialog;
import com.norrotix.ffmpeg.video.utils.FileUtils;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * Transform, audio out, compress and audio replace: each screen opened as the album's Next opens
 * it, settings picked, output probed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionJobsTest {

    /**
     * Captured when the class loads, before any test changes the property, so tearDown can put it
     * back.
     */
    private static final String BUCKET = System.getProperty("cos.bucket.dir");
    /** The furthest the progress dialog got in the last run. */
    private static int sMoved;

    @Test
    public void transformWritesChosenFormatSizeFrameRateAndBitrate() throws Exception {
        // A 2 s clip at 160x120, so a size of 480x270 must come from the setting.
        BaseVideoFragment f = open(VideoTransformFragment.class, clip("a.mp4", 2));
        assertEquals("mkv", pick(f, R.id.xi_video_format, 1));
        assertEquals("480x270", pick(f, R.id.xi_video_resolution, 6));
        assertEquals("15", pick(f, R.id.xi_video_frame, 1));
        // The fifth bitrate entry opens a prompt for a typed value instead of taking a listed one.
        pick(f, R.id.xi_video_rate, 4);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Non-numeric "abc" and "9000" are refused with a toast and keep the prompt open. Only
        // "800" closes it and fills the row.
        for (String typed : new String[]{"abc", "9000", "800"}) {
            ShadowToast.reset();
            ((EditText) edit.findViewById(R.id.xi_edit)).setText(typed);
            edit.findViewById(R.id.xi_dialog_prompt_ok).performClick();
            assertEquals(typed.equals("800") ? null : "输入数值不正确", ShadowToast.getTextOfLatestToast());
            assertEquals(!typed.equals("800"), edit.isShowing());
        }
        assertEquals("800", ((TextView) f.rootView.findViewById(R.id.xi_tv_rate)).getText().toString());
        File out = convert(f, R.id.xi_transform, StorageUtils.getVideoWorksPath());
        assertTrue(out.getName().endsWith(".mkv"));
        // default=nw=1 prints bare key=value lines, one per entry, so 15 fps reads as
        // r_frame_rate=15/1.
        assertEquals("width=480\nheight=270\nr_frame_rate=15/1", probe(out, "v", "stream=width,height,r_frame_rate"));
        // The bitrate is checked in the encoder settings string, where x264 writes it in kbps.
        assertTrue("x264 not at 800k", x264(out).contains(" bitrate=800 "));
        assertEquals("codec_name=aac", probe(out, "a", "stream=codec_name"));
        // A bright corner means the white watermark was drawn over the clip's grey.
        assertTrue("no watermark", corner(out) > 240);
        // the first entry is the original size: no -s
        pick(f, R.id.xi_video_resolution, 0);
        out = convert(f, R.id.xi_transform, StorageUtils.getVideoWorksPath());
        assertEquals("width=160\nheight=120", probe(out, "v", "stream=width,height"));
    }

    @Test
    public void audioOutWritesChosenFormatRatesAndFades() throws Exception {
        // Three seconds leave a middle between the one-second fades at each end.
        BaseVideoFragment f = open(VideoAudioOutFragment.class, clip("a.mp4", 3));
        assertEquals("mp3", pick(f, R.id.xi_audio_1, 0));
        assertEquals("48000 Hz", pick(f, R.id.xi_audio_2, 1));
        assertEquals("64kbps", pick(f, R.id.xi_audio_3, 1));
        assertEquals("1s", pick(f, R.id.xi_audio_4, 1));
        assertEquals("1s", pick(f, R.id.xi_audio_5, 1));
        File out = convert(f, R.id.xi_btn_compress, StorageUtils.getAudioWorksPath());
        assertTrue(out.getName().endsWith(".mp3"));
        // Codec, rate and bitrate follow the picks; two channels are kept though none was chosen.
        assertEquals("codec_name=mp3\nsample_rate=48000\nchannels=2\nbit_rate=64000",
                probe(out, "a", "stream=codec_name,sample_rate,channels,bit_rate"));
        // The window at 1.45 s lies past the fade-in and before the fade-out. The windows at 0 and
        // 2.9 s must be under a quarter of its loudness.
        double middle = rms(out, 1.45);
        assertTrue("no fade in", rms(out, 0.0) < middle / 4);
        assertTrue("no fade out", rms(out, 2.9) < middle / 4);
    }

    @Test
    public void compressWritesQualityAsCrfAndVipDropsWatermark() throws Exception {
        // the remote pay config the VIP screen signs with, in a bucket of its own
        File bucket = Files.createTempDirectory("bucket").toFile();
        System.setProperty("cos.bucket.dir", bucket.getPath());
        // A fresh 2048-bit RSA key each run, stored as Base64 of its PKCS#8 encoding, the form
        // getEncoded gives for a private key.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        String key = Base64.getEncoder().encodeToString(rsa.generateKeyPair().getPrivate().getEncoded());
        Files.write(new File(bucket, "PayConfig").toPath(),
                ("{\"APPID\":\"2021000000000000\",\"RSA_PRIVATE\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
        File clip = clip("a.mp4", 2);
        BaseVideoFragment f = open(VideoCompressFragment.class, clip);
        // the size estimate follows the slider
        ((ProgressBar) f.rootView.findViewById(R.id.xi_seek)).setProgress(57);
        // The estimate is the file length times the slider percent, passed through convertSize.
        // For example, 100000 bytes at 57 gives 57000 and "55.66KB(57%)".
        assertEquals(FileUtils.convertSize(clip.length() * 57 / 100) + "(57%)",
                ((TextView) f.rootView.findViewById(R.id.xi_compress_size)).getText().toString());
        File out = convert(f, R.id.xi_btn_compress, StorageUtils.getVideoWorksPath());
        assertTrue(out.getName().endsWith(".mp4"));
        assertTrue("crf not from quality 57", x264(out).contains(" crf=37.0 "));
        assertTrue("no watermark", corner(out) > 240);
        // not paid yet: the VIP button opens the VIP screen; paying there unlocks it
        click(f, R.id.xi_btn_compress_no);
        ReuseActivity vip = TestKit.follow(f.getActivity());
        assertTrue(vip.getCurrentFragment() instanceof VipFragment);
        // A test hook makes the pay SDK report success, so tapping pay ends with the success
        // toast.
        PayTask.setPaidForTest(true);
        vip.findViewById(R.id.xi_pay).performClick();
        assertTrue(TestKit.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 20));
        // The same button now converts, and a dark corner shows no watermark was added.
        out = convert(f, R.id.xi_btn_compress_no, StorageUtils.getVideoWorksPath());
        assertTrue("watermark on the VIP path", corner(out) < 200);
    }

    @Test
    public void audioReplaceWritesTheChosenTrackAndShowsFfmpegErrors() throws Exception {
        // Music is created by run, which makes the folder of its last argument; the tone lasts 3 s
        // at 22050 Hz.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // a track with its cover picture, as music files often carry one
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=880:duration=3:sample_rate=22050",
                "-f", "lavfi", "-i", "color=blue:size=64x64:duration=0.04", "-map", "0", "-map", "1", "-c:v", "png",
                "-disposition:v", "attached_pic", new File(music, "tone.mp3").getPath());
        // A text file named like a track, for ffmpeg to fail on.
        Files.write(new File(music, "broken.mp3").toPath(), "not a sound".getBytes(StandardCharsets.UTF_8));
        BaseVideoFragment f = open(VideoAudioReplaceFragment.class, clip("a.mp4", 2));
        // Replacing before any track is chosen is refused with a toast.
        click(f, R.id.xi_btn_replace);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        track(f, "broken.mp3");
        click(f, R.id.xi_btn_replace);
        // The failing run still ends in the result dialog, carrying ffmpeg's error with the track
        // name.
        String error = finish(f);
        assertTrue(error, error.startsWith("出错了 onError：") && error.contains("broken.mp3"));
        track(f, "tone.mp3");
        File out = convert(f, R.id.xi_btn_replace, StorageUtils.getVideoWorksPath());
        assertEquals("width=160", probe(out, "v", "stream=width"));
        assertEquals("sample_rate=22050", probe(out, "a", "stream=sample_rate"));
        // The output keeps the 2 s video length, not the 3 s track; substring(9) drops "duration="
        // before parsing.
        assertEquals(2.0, Double.parseDouble(probe(out, "a", "format=duration").substring(9)), 0.15);
        assertTrue("no watermark", corner(out) > 240);
    }

    @Test
    public void unreadableVideoRefusesEachSettingAndStartLeavesNoProgress() throws Exception {
        // Text under a video name, so every read of its information fails.
        File bad = new File(Environment.getExternalStorageDirectory(), "DCIM/bad.mp4");
        bad.getParentFile().mkdirs();
        Files.write(bad.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        BaseVideoFragment f = open(VideoTransformFragment.class, bad);
        // Each setting row on the transform screen refuses with the same toast.
        for (int row : new int[]{R.id.xi_video_format, R.id.xi_video_resolution, R.id.xi_video_frame, R.id.xi_video_rate}) {
            ShadowToast.reset();
            click(f, row);
            assertEquals("获取视频信息失败,请更换视频", ShadowToast.getTextOfLatestToast());
        }
        // Each next screen is launched from the current activity and followed, reusing f.
        VideoAudioOutFragment.launch(f.getActivity(), bad.getPath());
        f = (BaseVideoFragment) TestKit.follow(f.getActivity()).getCurrentFragment();
        click(f, R.id.xi_btn_compress);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // Refused with a toast; the progress dialog exists by then but must not be left showing.
        assertFalse(f.videoProgressDialog.isShowing());
        VideoCompressFragment.launch(f.getActivity(), bad.getPath());
        f = (BaseVideoFragment) TestKit.follow(f.getActivity()).getCurrentFragment();
        ShadowToast.reset();
        click(f, R.id.xi_btn_compress);
        assertEquals("获取视频信息失败,请更换视频", ShadowToast.getTextOfLatestToast());
        // A real track, so the replace screen passes its track check and refuses only for the
        // video.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1",
                new File(Environment.getExternalStorageDirectory(), "Music/tone.mp3").getPath());
        VideoAudioReplaceFragment.launch(f.getActivity(), bad.getPath());
        f = (BaseVideoFragment) TestKit.follow(f.getActivity()).getCurrentFragment();
        track(f, "tone.mp3");
        ShadowToast.reset();
        click(f, R.id.xi_btn_replace);
        assertEquals("获取视频信息失败,请更换视频", ShadowToast.getTextOfLatestToast());
        // lets butterknife take taps again before the next test
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void transformRefusesLongGifAndCancelRemovesThePartialFile() throws Exception {
        // 31 s is one second over the limit the gif toast names.
        BaseVideoFragment f = open(VideoTransformFragment.class, clip("long.mp4", 31));
        assertEquals("gif", pick(f, R.id.xi_video_format, 7));
        click(f, R.id.xi_transform);
        assertEquals("视频时长不能超过30秒,否则文件会过大", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any progress dialog is made.
        assertNull(f.videoProgressDialog);
        // The first format and second resolution give the run real work to interrupt.
        pick(f, R.id.xi_video_format, 0);
        pick(f, R.id.xi_video_resolution, 1);
        click(f, R.id.xi_transform);
        // The output path is known while the run is still going.
        File out = new File(f.getOutputVideoPath());
        // Waits until the run has moved and written part of the file, then cancels it.
        assertTrue(TestKit.await(() -> ((ProgressBar) f.videoProgressDialog.findViewById(R.id.xi_progress_bar)).getProgress() > 0, 60));
        assertTrue(out.exists());
        f.videoProgressDialog.findViewById(R.id.xi_dialog_prompt_cancel).performClick();
        assertEquals("已取消", finish(f));
        // Cancelling deletes the partial output.
        assertFalse(out.exists());
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
        System.setProperty("cos.bucket.dir", BUCKET);
    }

    private static File clip(String name, int seconds) throws Exception {
        return TestKit.clip(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), "160x120", seconds);
    }

    /** Starts the app and opens the screen on the clip as the album's Next does. */
    static BaseVideoFragment open(Class<?> screen, File clip) throws Exception {
        TestKit.mediaStore();
        MainActivity main = TestKit.startMain();
        // Relies on each screen class having a static launch(Context, String); reflection lets one
        // helper serve all four.
        screen.getMethod("launch", Context.class, String.class).invoke(null, main, clip.getPath());
        return (BaseVideoFragment) TestKit.follow(main).getCurrentFragment();
    }

    /** butterknife takes one tap per looper turn. */
    static void click(BaseVideoFragment f, int id) {
        // Idles before the tap, not after, so the tap's own callbacks stay queued for finish to
        // step through.
        ShadowLooper.idleMainLooper();
        f.rootView.findViewById(id).performClick();
    }

    /** Taps the row, then the entry of the list it opens; returns the entry. */
    static String pick(BaseVideoFragment f, int row, int index) {
        click(f, row);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.xi_dialog_list);
        // Clicks by position with no item view; position and id are both the index.
        list.performItemClick(null, index, index);
        return (String) list.getItemAtPosition(index);
    }

    /** Taps the track picker, then the named track. */
    static void track(BaseVideoFragment f, String name) {
        click(f, R.id.xi_audio_format);
        // Another idle, so the opened dialog binds its list rows before they are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.xi_swipe_pull_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.xi_audio_name)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Taps the button and checks what every good run shows; returns the output. */
    static File convert(BaseVideoFragment f, int button, File folder) throws Exception {
        click(f, button);
        String message = finish(f);
        File out = new File(f.getOutputVideoPath());
        // Success reads "转换完成" followed by the output path.
        assertEquals("转换完成" + out.getPath(), message);
        assertTrue("the progress did not move", sMoved > 0);
        assertEquals(folder, out.getParentFile());
        // The output must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));
        return out;
    }

    /** Runs the callbacks one by one, noting the progress, until the result dialog shows; returns its message. */
    static String finish(BaseVideoFragment f) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        sMoved = 0;
        long end = System.currentTimeMillis() + 60_000;
        while (!(ShadowDialog.getLatestDialog() instanceof TimeDialog)) {
            assertTrue("no result", System.currentTimeMillis() < end);
            // Work comes from a background conversion posting to the main looper, so an idle
            // looper means wait, not done.
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                // Stepping one task at a time catches progress values that a full idle would pass
                // over; sMoved keeps the largest.
                looper.runOneTask();
                sMoved = Math.max(sMoved, ((ProgressBar) f.videoProgressDialog.findViewById(R.id.xi_progress_bar)).getProgress());
            }
        }
        Dialog result = ShadowDialog.getLatestDialog();
        // The elapsed time must read as two-digit minutes and seconds, such as 耗时时间：00:03.
        assertTrue(((TextView) result.findViewById(R.id.xi_dialog_time)).getText().toString().matches("耗时时间：\\d\\d:\\d\\d"));
        return ((TextView) result.findViewById(R.id.xi_dialog_message)).getText().toString();
    }

    static String probe(File file, String streams, String entries) throws Exception {
        // -select_streams takes v or a; trim drops the trailing newline.
        return new String(run("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entries,
                "-of", "default=nw=1", file.getPath()), StandardCharsets.UTF_8).trim();
    }

    /** The settings x264 writes into the stream, e.g. " crf=37.0 ". */
    static String x264(File file) throws Exception {
        // ISO-8859-1 maps each byte to one char, so indexOf works on the raw file bytes.
        String bytes = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        int at = bytes.indexOf("x264 - core");
        // The text runs from the marker to the next NUL. The added space lets a last option match
        // " key=value " too.
        return bytes.substring(at, bytes.indexOf('\0', at)) + " ";
    }

    /** Brightness (0..255) of a patch at the bottom right: 150 in the clip, white under the watermark. */
    static int corner(File video) throws Exception {
        // Takes the frame at 0.5 s and crops a patch 8% wide and 7% tall, from 64% across and 90%
        // down. It scales the patch to one pixel to average it and returns that gray byte
        // unsigned.
        return run("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video.getPath(), "-frames:v", "1", "-vf",
                "crop=iw*8/100:ih*7/100:iw*64/100:ih*90/100,scale=1:1", "-f", "rawvideo", "-pix_fmt", "gray", "-")[0] & 0xff;
    }

    /** Loudness (RMS, 8 bit) of the 0.1 s of sound from the given second. */
    static double rms(File audio, double from) throws Exception {
        // Signed 8-bit samples, so each squares to at most 16384; the root of the mean square is
        // the loudness.
        byte[] b = run("ffmpeg", "-v", "error", "-ss", "" + from, "-t", "0.1", "-i", audio.getPath(), "-f", "s8", "-");
        double sum = 0;
        for (byte x : b) {
            sum += x * x;
        }
        return Math.sqrt(sum / b.length);
    }

    static byte[] run(String... command) throws Exception {
        // Creates the folder of the last argument, which is the output path in the generating
        // calls.
        new File(command[command.length - 1]).getAbsoluteFile().getParentFile().mkdirs();
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Reads all output before waiting, so a large stdout cannot fill the pipe and stall the
        // process; a non-zero exit fails the test.
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }
}
