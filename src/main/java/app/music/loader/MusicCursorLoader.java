/*
 * CursorLoader over audio rows on external storage, returned in MediaStore's default sort order.
 * It projects the music flag, duration, id, tags, album, file path, display name and size.
 */
package app.music.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.provider.MediaStore;

/**
 * Loads the device's audio rows with the columns MusicLoaderCallbacks reads.
 */
public class MusicCursorLoader extends CursorLoader {

    public MusicCursorLoader(Context context) {
        // Selection and selection arguments are null, so every audio row comes back, including
        // rows whose IS_MUSIC is 0. The flag is projected so the reader can check it.
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE}, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }
}
