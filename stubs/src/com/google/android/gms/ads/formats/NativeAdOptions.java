// Stand-in for AdMob's NativeAdOptions (com.google.android.gms.ads.formats).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * Builds empty options; this Builder has no setters, unlike AdMob's.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
