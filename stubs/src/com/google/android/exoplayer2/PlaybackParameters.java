// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

/**
 * Carries no speed or pitch here.
 */
public final class PlaybackParameters {
}
