// Stand-in for the device's media store (a host part, not the app's): answers the "media"
// authority's video and audio queries with the files under external storage, probed with ffprobe.
// Registered by the start and the tests, e.g. Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private static final List<String> VIDEO = Arrays.asList(
            "mp4", "3gp", "mkv", "webm", "avi", "flv", "mov", "ts", "m4v", "wmv", "mpg", "mpeg");
    private static final List<String> AUDIO = Arrays.asList(
            "mp3", "m4a", "aac", "wav", "ogg", "flac", "amr", "wma", "opus");
    private static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.RESOLUTION};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Selection is not supported; projection and "column [ASC|DESC], ..." sort orders are. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // Only URIs with a "video" or "audio" segment are answered, any other gives null, while
        // the Android media store also serves images and other files.
        List<String> extensions = segments.contains("video") ? VIDEO : segments.contains("audio") ? AUDIO : null;
        if (extensions == null) {
            return null;
        }
        List<File> files = new ArrayList<>();
        // Rows are rebuilt from the disk on every query, so a file's _ID is its 1-based place in
        // path order and can change as files come and go, unlike the store's persistent ids.
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        Collections.sort(files);
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            rows.add(row(i + 1, files.get(i)));
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            Collections.sort(rows, comparator(sortOrder));
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                values[c] = row[indexOf(columns[c])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void collect(File dir, List<String> extensions, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            if (child.isDirectory()) {
                collect(child, extensions, out);
            } else if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                out.add(child);
            }
        }
    }

    /** One row in COLUMNS order; duration (ms) and resolution ("WxH") come from ffprobe. */
    private static Object[] row(long id, File file) {
        Long duration = null;
        String width = null;
        String height = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "format=duration:stream=width,height", "-of", "default=nw=1",
                    file.getPath()).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("duration=") && !line.endsWith("N/A")) {
                    duration = Math.round(Double.parseDouble(line.substring(9)) * 1000);
                } else if (line.startsWith("width=")) {
                    width = line.substring(6);
                } else if (line.startsWith("height=")) {
                    height = line.substring(7);
                }
            }
            process.waitFor();
        } catch (IOException | NumberFormatException e) {
            duration = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String resolution = width != null && height != null ? width + "x" + height : null;
        return new Object[]{id, file.getPath(), file.getName(), file.length(),
                file.lastModified() / 1000, duration, resolution};
    }

    private static int indexOf(String column) {
        int index = Arrays.asList(COLUMNS).indexOf(column);
        if (index < 0) {
            throw new IllegalArgumentException("no such column: " + column);
        }
        return index;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparator<Object[]> comparator(String sortOrder) {
        Comparator<Object[]> result = null;
        for (String term : sortOrder.split(",")) {
            String[] words = term.trim().split("\\s+");
            final int index = indexOf(words[0]);
            Comparator<Object[]> next = Comparator.comparing(row -> (Comparable) row[index],
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            if (words.length > 1 && words[1].equalsIgnoreCase("DESC")) {
                next = next.reversed();
            }
            result = result == null ? next : result.thenComparing(next);
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw in this stub, while the Android media store accepts inserts, deletes and
        // updates through these methods.
        throw new UnsupportedOperationException("the media store is computed from the files");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store is computed from the files");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store is computed from the files");
    }
}
