// Stand-in for AdMob's UnifiedNativeAdView (com.google.android.gms.ads.formats): a FrameLayout holding the asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * getBodyView always gives null and setNativeAd does nothing, unlike AdMob, which registers the
 * asset views for clicks.
 */
public final class UnifiedNativeAdView extends FrameLayout {
    private View headline, icon, advertiser, callToAction, price, starRating, store;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headline = view; }
    public View getHeadlineView() { return headline; }
    public View getBodyView() { return null; }
    public void setIconView(View view) { icon = view; }
    public View getIconView() { return icon; }
    public void setAdvertiserView(View view) { advertiser = view; }
    public View getAdvertiserView() { return advertiser; }
    public void setCallToActionView(View view) { callToAction = view; }
    public View getCallToActionView() { return callToAction; }
    public void setPriceView(View view) { price = view; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View view) { starRating = view; }
    public View getStarRatingView() { return starRating; }
    public void setStoreView(View view) { store = view; }
    public View getStoreView() { return store; }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
