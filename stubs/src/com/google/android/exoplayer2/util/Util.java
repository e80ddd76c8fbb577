// Stand-in for ExoPlayer 2's Util (com.google.android.exoplayer2.util): only getUserAgent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * Omits the app and library versions that ExoPlayer adds.
 */
public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
