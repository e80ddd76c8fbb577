// Stand-in for ExoPlayer 2's Timeline (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

public class Timeline {
}
