package com.box.music.util.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Makes Glide's processor generate GlideApp, GlideRequests and GlideRequest in this package. */
@GlideModule
public final class MusicGlideModule extends AppGlideModule {
}
