/*
 * Checks, word by word, the argument arrays that FFmpegApi builds for conversion, compression,
 * audio extraction and audio replacement, and how MediaInfoTool turns a key=value media string
 * into a VideoBean. One test runs real ffmpeg on files in a folder whose name has a space, so the
 * host needs an ffmpeg binary. The other tests only compare arrays.
 */
package com.norrotix.ffmpeg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.norrotix.ffmpeg.video.api.FFmpegApi;
import com.norrotix.ffmpeg.video.model.VideoBean;
import com.norrotix.ffmpeg.video.tool.MediaInfoTool;
import com.norrotix.ffmpeg.video.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** What the four conversions rest on: the ffmpeg commands FFmpegApi builds, the media info parsing. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegRulesTest {

    /** The command, one word per argument. */
    private static void eq(String words, String[] command) {
        // Splitting on single spaces means no expected argument can contain a space. Paths with
        // spaces are covered by running the command instead.
        assertEquals(Arrays.asList(words.split(" ")), Arrays.asList(command));
    }

    @Test
    public void videoCommandsPutInputsFirstAndOmitUnsetOptions() {
        StorageUtils.getImageWorksPath();
        // The expected strings take the watermark path from this field after getImageWorksPath has
        // run, rather than fixing a path of their own.
        String wm = StorageUtils.WATER_MARK_PATH;
        // A null size and a zero frame rate and bitrate leave out -s, -r and -b:v, and false
        // leaves out the watermark input. Only -acodec copy remains between the input and -y.
        eq("ffmpeg -i in.mp4 -acodec copy -y out.mkv", FFmpegApi.FFmpegTransformVideo("in.mp4", "out.mkv", null, 0, 0, false));
        eq("ffmpeg -i in.mp4 -i " + wm + " -filter_complex overlay=W-w:H-h -s 640x360 -r 15 -b:v 800k -acodec copy -y out.mkv",
                FFmpegApi.FFmpegTransformVideo("in.mp4", "out.mkv", "640x360", 15, 800, true));
        // With the watermark, it becomes input 2 and is laid over input 0's video at the bottom
        // right (W-w:H-h). Audio comes from the first audio stream of input 1, and -shortest ends
        // the output at the shorter stream.
        eq("ffmpeg -i v.mp4 -i a.mp3 -i " + wm + " -filter_complex [0:v][2:v]overlay=W-w:H-h[v] -map [v] -map 1:a:0 -shortest out.mp4",
                FFmpegApi.FFmpegAudioReplace("v.mp4", "out.mp4", "a.mp3", true));
        eq("ffmpeg -i v.mp4 -i a.mp3 -map 0:v:0 -map 1:a:0 -shortest out.mp4",
                FFmpegApi.FFmpegAudioReplace("v.mp4", "out.mp4", "a.mp3", false));
    }

    @Test
    public void probeAndWatermarkKeepPathsWithSpacesWhole() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "My Clips");
        File clip = TestKit.clip(new File(dir, "a clip.mp4"), "160x120", 1);
        File logo = new File(dir, "the logo.png");
        // Makes a 16x16 white PNG with ffmpeg's lavfi colour source, so the logo path also
        // contains a space.
        ConversionJobsTest.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=white:size=16x16", "-frames:v", "1", logo.getPath());
        String info = new String(ConversionJobsTest.run(FFmpegApi.FFmpegProbeFormat(clip.getPath())), StandardCharsets.UTF_8);
        // The probe can only report the 160 width if the spaced path reached ffmpeg as a single
        // argument.
        assertTrue(info, info.contains("\"width\": 160"));
        File out = new File(dir, "with logo.mp4");
        ConversionJobsTest.run(FFmpegApi.addWaterMark(clip.getPath(), logo.getPath(), out.getPath()));
        assertTrue(out.length() > 0);
    }

    @Test
    public void compressTakesCrfFromQuality() {
        // Each pair is a quality and its expected CRF: 100 gives 23, 57 gives 37 and 15 gives 51.
        // Lower quality means a higher CRF.
        for (int[] q : new int[][]{{100, 23}, {57, 37}, {15, 51}}) {
            eq("ffmpeg -i in.mp4 -crf " + q[1] + " -preset:v veryfast -y out.mp4",
                    FFmpegApi.FFmpegCompressVideo("in.mp4", "out.mp4", q[0], false));
        }
    }

    @Test
    public void audioOutputCarriesRatesAndPlacesFades() {
        String head = "ffmpeg -i in.mp4 -ab 64k -ar 48000 -ac 2 ";
        eq(head + "-y out.mp3", FFmpegApi.FFmpegAudioOutput("in.mp4", "out.mp3", "mp3", 48000, 64, 60, 0, 0));
        // The fade-out starts at the duration minus its length: 60 - 3 = 57. The fade-in starts at
        // 0.
        eq(head + "-filter_complex afade=t=in:ss=0:d=2,afade=t=out:st=57:d=3 -y out.mp3",
                FFmpegApi.FFmpegAudioOutput("in.mp4", "out.mp3", "mp3", 48000, 64, 60, 2, 3));
        eq(head + "-filter_complex afade=t=in:ss=0:d=2 -y out.mp3",
                FFmpegApi.FFmpegAudioOutput("in.mp4", "out.mp3", "mp3", 48000, 64, 60, 2, 0));
        eq(head + "-filter_complex afade=t=out:st=57:d=3 -y out.mp3",
                FFmpegApi.FFmpegAudioOutput("in.mp4", "out.mp3", "mp3", 48000, 64, 60, 0, 3));
        // m4a and aac keep ffmpeg's own rates
        eq("ffmpeg -i in.mp4 -vn -ac 2 -y out.m4a", FFmpegApi.FFmpegAudioOutput("in.mp4", "out.m4a", "m4a", 48000, 64, 60, 0, 0));
    }

    @Test
    public void mediaInfoIsParsedIntoUnits() {
        VideoBean bean = MediaInfoTool.parseMediaFormat("url=/sdcard/DCIM/Clip.MP4;duration=65900 ms;"
                + "videostream_codecpar_width=1280;videostream_codecpar_height=720;"
                + "videostream_codecpar_bits_per_coded_sample=12 bits;videostream_codecpar_bit_rate=1500 kbps;"
                + "audiostream_codecpar_sample_rate=44100 Hz;iformat_name=mov,mp4,m4a,3gp,3g2,mj2;");
        // 65900 ms becomes 65 s, with the fraction dropped. The type comes out as lower-case mp4
        // although the url ends in .MP4, and frame takes the 12 from bits_per_coded_sample.
        assertEquals("mp4 65s 1280x720 12 1500kbps 44100Hz", bean.getFileType() + " " + bean.getTime() + "s "
                + bean.getWidth() + "x" + bean.getHeight() + " " + bean.getFrame() + " " + bean.getRate() + "kbps "
                + bean.getSampleRate() + "Hz");
        // An empty string gives null, not an empty bean.
        assertNull(MediaInfoTool.parseMediaFormat(""));
    }
}
