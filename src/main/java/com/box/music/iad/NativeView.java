/*
 * Wraps an inflated layout that holds a UnifiedNativeAdView and fills it from a UnifiedNativeAd.
 * The constructor inflates the chosen layout and may request one ad, whose result goes to bindAd.
 * It then registers the asset child views with the ad view by id. bindAd reads those registered
 * views back, writes text, an image or a rating for each asset, hides any asset the ad lacks, and
 * only then hands the ad to the ad view. setNative is the outside entry point: it binds the ad and
 * then makes this view visible.
 */
package com.box.music.iad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.AdManager;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.music.player.free.jp.R;

public class NativeView extends FrameLayout {


    /**
     * Found by R.id.bl after inflation. bindAd dereferences it on every call, so the inflated
     * layout must contain that id before any ad is bound.
     */
    public UnifiedNativeAdView nativeAdView;
    public NativeView(Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.NativeView);
        boolean isShow = typedArray.getBoolean(R.styleable.NativeView_nv0AutoShow, false);
        // nv1Layout chooses the layout to inflate and defaults to R.layout.ag. Whichever layout is
        // used must contain R.id.bl as a UnifiedNativeAdView.
        int layoutId = typedArray.getResourceId(R.styleable.NativeView_nv1Layout, R.layout.ag);
        typedArray.recycle();
        // Inflates straight into this FrameLayout, so the ad view becomes a descendant that
        // findViewById below can reach.
        LayoutInflater.from(context).inflate(layoutId, this);
        if (isShow) {
            // One ad is requested, and only the first entry of the returned list is bound. The list
            // is empty when the ad came without an icon.
            AdManager.loadNativeAds(1, list -> { if (!list.isEmpty()) bindAd(list.get(0)); });
        }
        nativeAdView = findViewById(R.id.bl);
        // Each asset view is looked up inside the ad view, not inside this frame. An id the layout
        // lacks registers null, and bindAd then skips that slot for body, call to action, price,
        // store, rating and advertiser.
        try {
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.bh));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.bg));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.be));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.bf));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.bi));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.bj));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.bk));
        } catch (Exception e) {

        }
    }

    /**
     * Unlike bindAd, this also forces the whole view VISIBLE after binding.
     */
    public void setNative(UnifiedNativeAd nativeAd) {
        bindAd(nativeAd);
        setVisibility(VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        Log.e("jfy", "===========onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * Each optional asset follows one rule. When its view is registered, a null value hides it
     * with INVISIBLE, which keeps its layout space, and a non-null value is written and made
     * VISIBLE. Example: an ad with a price but no store shows the price view and hides the store
     * view.
     */
    public final void bindAd(UnifiedNativeAd nativeAd) {
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAdView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (nativeAdView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        NativeAd.Image icon = nativeAd.getIcon();

        // The headline and icon views are used without a null check, so the layout must register
        // R.id.bg and R.id.bh.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(VISIBLE);
        }

        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (nativeAdView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(VISIBLE);
            }
        }

        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }
        // This comes after all the asset views are filled, so the ad view is given its populated
        // children.
        nativeAdView.setNativeAd(nativeAd);
    }
}
