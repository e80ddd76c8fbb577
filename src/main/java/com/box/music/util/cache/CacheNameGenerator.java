package com.box.music.util.cache;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * Names a cached track by the last segment of its URL path, so the changing key in the query
 * (see PlayService) keeps the same cache file.
 */
public class CacheNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? String.valueOf(url.hashCode()) : name;
    }
}
