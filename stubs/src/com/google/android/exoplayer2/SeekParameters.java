// Stand-in for ExoPlayer 2's SeekParameters (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

public final class SeekParameters {
    public static final SeekParameters EXACT = new SeekParameters();
}
