package app.config;

import android.os.Environment;

import java.io.File;

public class AppConstants {

    /** _ids of the three fixed song lists BaseApp creates on first launch. */
    public static final Long FAVORITE_LIST_ID = 1L;
    public static final Long DOWNLOAD_LIST_ID = 2L;
    public static final Long RECENT_LIST_ID = 3L;

    /**
     * Evaluated once at class load; e.g. root /storage/emulated/0 gives
     * /storage/emulated/0/.iMusic/, with trailing slash.
     */
    public static final String storagePath = (
            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    ? Environment.getExternalStorageDirectory()
                    : Environment.getExternalStoragePublicDirectory("")
    ).toString() + File.separator + ".iMusic/";
    /** Downloaded tracks, stored as DOWNLOAD_DIR + track id. */
    public static final String DOWNLOAD_DIR = storagePath;
}
