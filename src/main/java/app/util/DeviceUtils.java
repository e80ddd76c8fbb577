/*
 * Stateless helpers: Dagger builder checks, presenter construction, status bar height, recursive
 * cache sizing and deletion, the lyric folder path, mm:ss formatting, and parsing of dated cache
 * entries. The dated-entry methods work as a pair. hasDatePrefix checks the layout, then isExpired
 * reads the 13-byte creation time and the seconds count that ends at the first space.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.Toast;

import app.config.AppConstants;
import app.music.playlist.SearchPresenter;
import app.music.playlist.SongListPresenter;
import app.net.AppConfig;

import dagger.internal.Preconditions;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Static helpers: component checks, presenter factories, storage paths and
 * the dated-cache byte format ("createTime-saveSeconds " before the data).
 */
public final class DeviceUtils {
    public static Toast toast;

    private DeviceUtils() {
    }

    public static <T> void checkRequirement(T ref, Class<T> c) {
        // Dagger's check throws IllegalStateException naming class c when ref is null.
        Preconditions.checkBuilderRequirement(ref, c);
    }

    public static SearchPresenter createSearchPresenter(AppConfig config) {
        return new SearchPresenter(config);
    }

    public static SongListPresenter createSongListPresenter(AppConfig config) {
        return new SongListPresenter(config);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name. getIdentifier gives 0 when it
        // is missing, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Size of the internal cache plus, while mounted, the external cache, e.g. "1.20 MB". */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // The external cache counts only while storage is mounted. getExternalCacheDir can still
        // return null, and sizeOf counts that as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    private static long sizeOf(File file) {
        // listFiles is null for plain files and for directories it cannot read, so those return
        // their own length. A readable directory adds only its children, never its own length.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    public static void deleteDir(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Children are deleted first because delete fails on a non-empty directory. Failed deletes
        // are ignored.
        file.delete();
    }

    /** Lyric files are this directory plus the track id. */
    public static String getLyricDir() {
        File dir = new File(AppConstants.storagePath, "lrc");
        // The mkdirs result is ignored, and the path with a trailing separator is returned whether
        // or not the folder could be made.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** "mm:ss" for a position in milliseconds. */
    public static String formatTime(int ms) {
        // Minutes are not capped at 59, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static boolean hasDatePrefix(byte[] data) {
        // The layout needs a '-' at index 13, at least one character at index 14 before the first
        // space, and over 15 bytes in all. For example, "0000000001000-60 abc" passes, while a
        // space before index 15 fails.
        return data != null && data.length > 15 && data[13] == '-' && indexOf(data, ' ') > 14;
    }

    /** True when the data has a date prefix and createTime + saveSeconds has passed. */
    public static boolean isExpired(byte[] data) {
        if (!hasDatePrefix(data)) {
            return false;
        }
        // Only byte positions are checked beforehand, so non-digit characters here throw
        // NumberFormatException.
        long createTime = Long.parseLong(new String(copyOfRange(data, 0, 13)));
        long saveSeconds = Long.parseLong(new String(copyOfRange(data, 14, indexOf(data, ' '))));
        // For example, createTime 1000 with saveSeconds 60 counts as expired once the clock passes
        // 61000 ms.
        return System.currentTimeMillis() > createTime + saveSeconds * 1000;
    }

    public static int indexOf(byte[] data, char c) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == c) {
                return i;
            }
        }
        // Bytes are compared with the char's value, so chars above 127 never match, because those
        // bytes are negative.
        return -1;
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        // to is exclusive. A -1 from indexOf would throw here, and isExpired avoids that by
        // calling hasDatePrefix first.
        return Arrays.copyOfRange(data, from, to);
    }
}
