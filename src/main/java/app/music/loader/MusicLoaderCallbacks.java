/*
 * Turns a MediaStore audio cursor into MusicEntity objects and hands the list to a ValueCallback.
 * The LoaderManager calls onCreateLoader for a MusicCursorLoader and then onLoadFinished with its
 * cursor. Each load clears and refills the single list in musicList, keeping only rows whose
 * IS_MUSIC value is nonzero.
 */
package app.music.loader;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.box.music.bean.greendao.MusicEntity;

import java.util.ArrayList;

public class MusicLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    public final Context context;
    public final ValueCallback<ArrayList<MusicEntity>> resultCallback;
    /**
     * One list instance goes to the callback on every load, so a receiver that keeps it sees it
     * cleared and refilled by the next load.
     */
    public final ArrayList<MusicEntity> musicList;

    public MusicLoaderCallbacks(Context context , ValueCallback<ArrayList<MusicEntity>> valueCallback){
        this.context = context;
        this.resultCallback = valueCallback;
        this.musicList = new ArrayList<>();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        MusicCursorLoader loader = new MusicCursorLoader(this.context);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // A null cursor leaves the previous list as it was and skips the callback.
        if (null != cursor) {
            musicList.clear();
            while (cursor.moveToNext()) {
                // Rows whose IS_MUSIC column is zero are skipped and never reach the list.
                if (cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC)) != 0) {
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                    MusicEntity entity = new MusicEntity();
                    // Numeric MediaStore ids are stored as strings, and every entity is marked
                    // local with an empty is_my value.
                    entity.setId(String.valueOf(id));
                    entity.setIs_my("");
                    entity.setTitle(title);
                    entity.setAuthor(artist);
                    entity.setAlbum(album);
                    entity.setAlbumId(String.valueOf(albumId));
                    entity.setUrl(path);
                    entity.setFileName(name);
                    entity.setFileSize(size);
                    entity.setIsLocalMusic(true);

                    musicList.add(entity);
                }
            }

            // Called only after the whole cursor has been read, on the thread that delivers
            // onLoadFinished.
            resultCallback.onReceiveValue(musicList);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
