package com.box.music.iad;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdManager;
import app.ads.BannerListener10;
import app.ads.BannerListener45;

import com.google.android.gms.ads.AdView;
import com.music.player.free.jp.R;

public class BannerView extends FrameLayout {

    public final Context context;
    public AdView adView;
    public ObjectAnimator rotateAnimator;
    public Handler handler;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(final Context context, AttributeSet attrs, int defs) {
        super(context, attrs, defs);
        this.context = context;
        handler = new Handler();
        // Flips the banner edge-on and back about the X axis (0, 90, 0 degrees) over 800 ms.
        rotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_X, 0f, 90f, 0f);
        rotateAnimator.setDuration(800L);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.BannerView);
        // When bv0AutoShow is true the banner starts loading during construction; otherwise nothing
        // loads until loadAd is called.
        boolean isShow = typedArray.getBoolean(R.styleable.BannerView_bv0AutoShow, false);
        typedArray.recycle();
        if (isShow) {
            adView = AdManager.loadBanner(context, this, new BannerListener10(this, this));
        }
    }

    public static Handler getHandler(BannerView view) {
        return view.handler;
    }

    public static ObjectAnimator getRotateAnimator(BannerView view) {
        return view.rotateAnimator;
    }

    public void loadAd() {
        // This guard stops a repeat call, or a call after the auto-load, from requesting a second
        // banner while the first is attached.
        if (adView == null) {
            adView = AdManager.loadBanner(context, this, new BannerListener45(this, this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.e("jfy", "===========onDetachedFromWindow");
        if (adView != null) {
            // The listener is cleared before destroy so that no ad callback reaches a detached
            // view.
            adView.setAdListener(null);
            removeAllViews();
            adView.destroy();
            // Cleared so that loadAd after a later attach requests a new banner.
            adView = null;
        }
        if (handler != null) {
            // A null token drops every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
