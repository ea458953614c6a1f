// Stand-in for the RxFFmpeg library (not served): runs Debian's ffmpeg and ffprobe.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each command here runs as a separate ffmpeg or ffprobe process found on the PATH, whereas the
 * library runs its own bundled ffmpeg through native code inside the app's process.
 */
public class RxFFmpegInvoke {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
    private static final int ERROR_LINES = 2;

    private static RxFFmpegInvoke mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Run mRunning;

    public static synchronized RxFFmpegInvoke getInstance() {
        if (mInstance == null) {
            mInstance = new RxFFmpegInvoke();
        }
        return mInstance;
    }

    /** The command (its first word names the program) starts when it is subscribed to. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** Stops the running command; its subscriber then gets onCancel. */
    public void exit() {
        Run run = mRunning;
        if (run != null) {
            run.mCancelled = true;
            Process process = run.mProcess;
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Probes the file with ffprobe and answers "key=value;" pairs: url, duration (ms), the first
     * video stream's width, height, bits per coded sample and bit rate (kbps), the first audio
     * stream's sample rate (Hz) and the format name. Null when ffprobe cannot read the file.
     * A value ffprobe does not know ("N/A") is left out.
     */
    public String getMediaInfo(String path) {
        // Each call starts an ffprobe process, plus an ffmpeg one for the pixel format, where the
        // library reads the file in its own process; with no ffprobe on the PATH the answer is
        // null.
        List<String> lines = lines("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "default", path);
        if (lines == null) {
            return null;
        }
        Map<String, String> format = new HashMap<>();
        Map<String, String> video = null;
        Map<String, String> audio = null;
        Map<String, String> section = null;
        for (String line : lines) {
            if (line.equals("[STREAM]")) {
                section = new HashMap<>();
            } else if (line.equals("[FORMAT]")) {
                section = format;
            } else if (line.equals("[/STREAM]") && section != null) {
                String type = section.get("codec_type");
                if (video == null && "video".equals(type)) {
                    video = section;
                } else if (audio == null && "audio".equals(type)) {
                    audio = section;
                }
                section = null;
            } else if (section != null && line.indexOf('=') > 0) {
                int i = line.indexOf('=');
                section.put(line.substring(0, i), line.substring(i + 1));
            }
        }
        if (format.isEmpty()) {
            return null;
        }
        StringBuilder info = new StringBuilder("url=").append(path).append(';');
        Double duration = number(format.get("duration"));
        if (duration != null) {
            info.append("duration=").append(Math.round(duration * 1000)).append(" ms;");
        }
        if (video != null) {
            append(info, "videostream_codecpar_width=", number(video.get("width")), 1, "");
            append(info, "videostream_codecpar_height=", number(video.get("height")), 1, "");
            // The library reports the stream's own bits per coded sample, which need not match the
            // bits per pixel of its pixel format.
            append(info, "videostream_codecpar_bits_per_coded_sample=", bitsPerPixel(video.get("pix_fmt")), 1, " bits");
            append(info, "videostream_codecpar_bit_rate=", number(video.get("bit_rate")), 1000, " kbps");
        }
        if (audio != null) {
            append(info, "audiostream_codecpar_sample_rate=", number(audio.get("sample_rate")), 1, " Hz");
        }
        if (format.get("format_name") != null) {
            info.append("iformat_name=").append(format.get("format_name")).append(';');
        }
        return info.toString();
    }

    /** ffprobe does not print a video's bits per coded sample: the bits per pixel of its pixel format. */
    private static Double bitsPerPixel(String pixFmt) {
        List<String> lines = pixFmt == null ? null : lines("ffmpeg", "-v", "error", "-hide_banner", "-pix_fmts");
        if (lines != null) {
            for (String line : lines) {
                String[] words = line.trim().split("\\s+");
                if (words.length > 3 && words[1].equals(pixFmt)) {
                    return number(words[3]);
                }
            }
        }
        return null;
    }

    /** The output lines of a program, or null when it fails. */
    private static List<String> lines(String... command) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return process.waitFor() == 0 ? lines : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static void append(StringBuilder info, String key, Double value, int divisor, String unit) {
        if (value != null) {
            info.append(key).append(Math.round(value / divisor)).append(unit).append(';');
        }
    }

    /** ffprobe writes "N/A" for what it does not know. */
    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long millis(Matcher m) {
        return Math.round((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    public class Command {

        private final String[] mCommand;

        Command(String[] command) {
            mCommand = command;
        }

        /** Runs the command on a background thread; the callbacks reach the main thread. */
        public void subscribe(RxFFmpegSubscriber subscriber) {
            final Run run = new Run(mCommand, subscriber);
            mRunning = run;
            new Thread(run, "ffmpeg").start();
        }
    }

    private class Run implements Runnable {

        private final String[] mCommand;
        private final RxFFmpegSubscriber mSubscriber;
        volatile Process mProcess;
        volatile boolean mCancelled;

        Run(String[] command, RxFFmpegSubscriber subscriber) {
            mCommand = command;
            mSubscriber = subscriber;
        }

        @Override
        public void run() {
            ArrayDeque<String> lastLines = new ArrayDeque<>();
            int code;
            try {
                mProcess = new ProcessBuilder(mCommand).redirectErrorStream(true).start();
                if (mCancelled) {
                    mProcess.destroy();
                }
                // No answer to a prompt such as "Overwrite? [y/N]": ffmpeg reads end of input.
                mProcess.getOutputStream().close();
                readOutput(mProcess.getInputStream(), lastLines);
                code = mProcess.waitFor();
            } catch (IOException e) {
                lastLines.add(e.getMessage());
                code = -1;
            } catch (InterruptedException e) {
                mProcess.destroy();
                code = -1;
            }
            if (mRunning == this) {
                mRunning = null;
            }
            final int exitCode = code;
            final String message = String.join("\n", lastLines);
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCancelled) {
                        mSubscriber.onCancel();
                    } else if (exitCode == 0) {
                        mSubscriber.onFinish();
                    } else {
                        mSubscriber.onError(message);
                    }
                }
            });
        }

        /** ffmpeg ends its progress lines with '\r', its other lines with '\n'. */
        private void readOutput(InputStream in, ArrayDeque<String> lastLines) throws IOException {
            InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            long duration = 0;
            int lastPercent = -1;
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString().trim();
                line.setLength(0);
                if (text.isEmpty()) {
                    continue;
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    if (duration > 0) {
                        final long position = millis(time);
                        final int percent = (int) Math.min(100, position * 100 / duration);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    mSubscriber.onProgress(percent, position);
                                }
                            });
                        }
                    }
                    continue;
                }
                Matcher d = DURATION.matcher(text);
                if (duration == 0 && d.find()) {
                    duration = millis(d);
                }
                lastLines.add(text);
                if (lastLines.size() > ERROR_LINES) {
                    lastLines.removeFirst();
                }
            }
        }

        private void post(final Runnable callback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mSubscriber.isDisposed()) {
                        callback.run();
                    }
                }
            });
        }
    }
}
