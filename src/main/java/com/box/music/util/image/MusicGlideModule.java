/*
 * Hooks AudioCover into Glide. Prepend places its loader ahead of any other loader for the same
 * model, so a request for an AudioCover gets its InputStream from Fetcher.
 */
package com.box.music.util.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/** Makes Glide's processor generate GlideApp, GlideRequests and GlideRequest in this package; registers the AudioCover loader. */
@GlideModule
public final class MusicGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(AudioCover.class, InputStream.class, new AudioCover.Factory());
    }
}
