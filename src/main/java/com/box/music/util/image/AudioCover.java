/*
 * Lets Glide load the picture embedded in an audio file. The AudioCover model carries a path or
 * URL, and Factory builds a Loader for it. Loader keys each request by the model and gives the
 * path to a Fetcher. Fetcher reads the picture bytes with MediaMetadataRetriever and delivers them
 * as a stream. Because equals and hashCode go by the path alone, two covers for the same path
 * share one Glide cache key.
 */
package com.box.music.util.image;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Glide model for the cover picture embedded in the audio file at a path or URL; MusicGlideModule
 * registers its loader.
 */
public class AudioCover {

    public final String path;

    public AudioCover(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into "null" on both sides, so two covers with null
        // paths compare equal and hashing never throws.
        return o instanceof AudioCover && String.valueOf(path).equals(String.valueOf(((AudioCover) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }

    public static class Factory implements ModelLoaderFactory<AudioCover, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AudioCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new Loader();
        }

        @Override
        public void teardown() {
        }
    }

    static class Loader implements ModelLoader<AudioCover, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull AudioCover model, int width, int height, @NonNull Options options) {
            // The key wraps the model itself, so path equality decides whether a cached result is
            // reused.
            return new LoadData<>(new ObjectKey(model), new Fetcher(model.path));
        }

        @Override
        public boolean handles(@NonNull AudioCover model) {
            // A null path is refused here, which lets Fetcher call startsWith without a null
            // check.
            return model.path != null;
        }
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final String path;

        Fetcher(String path) {
            this.path = path;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Remote paths need the URL-and-headers overload of setDataSource; the empty map
                // adds no headers.
                if (path.startsWith("http")) {
                    retriever.setDataSource(path, new HashMap<>());
                } else {
                    retriever.setDataSource(path);
                }
                byte[] picture = retriever.getEmbeddedPicture();
                // A file without artwork is reported as a load failure rather than as an empty
                // stream, so the request fails instead of decoding nothing.
                if (picture == null) {
                    callback.onLoadFailed(new FileNotFoundException("no embedded picture: " + path));
                } else {
                    callback.onDataReady(new ByteArrayInputStream(picture));
                }
            } catch (Exception e) {
                callback.onLoadFailed(e);
            } finally {
                try {
                    // The retriever is released on success and on failure alike. An exception from
                    // release is swallowed, so it cannot replace the result already given to the
                    // callback.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
