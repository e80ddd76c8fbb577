/*
 * Receives only the native ads that have icons from loadNativeAds; the list may be empty.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public interface NativeAdsCallback {
    void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAds);
}
