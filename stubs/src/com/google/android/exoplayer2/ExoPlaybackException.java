// Stand-in for ExoPlayer 2's ExoPlaybackException (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

/**
 * Holds only a cause, with no error type, unlike ExoPlayer's.
 */
public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
