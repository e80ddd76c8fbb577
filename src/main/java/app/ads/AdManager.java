/*
 * Static hub for Google Mobile Ads. It builds one shared AdRequest, keeps a single interstitial
 * and a single rewarded video loaded, creates banners and batches of native ads on demand, and
 * sends analytics events. Loading and showing are split: the init and load methods start requests,
 * and the show methods check readiness and start a new load when nothing is ready. The listener
 * classes call back into loadInterstitial, loadRewardedVideo and rewardLoadFailed, so ads are
 * reloaded after they close or fail. The banner, interstitial and native calls first check flags
 * on the app's ad entity and do nothing when a flag is 0.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import app.util.Prefs;

import com.box.music.base.BaseApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.music.player.free.jp.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Shared by interstitial and rewarded loads and created lazily by ensureAdRequest; banners and
     * native ads build their own requests instead.
     */
    public static AdRequest adRequest;
    public static InterstitialAd interstitialAd;
    public static RewardedVideoAd rewardedVideoAd;

    public interface RewardCallback {
        void onRewarded();
        void onRewardUnavailable();
    }
    /**
     * Set by showRewardedVideo and read by RewardedVideoListener.onRewarded; only the latest
     * caller's callback is kept, so each call replaces the previous one.
     */
    public static RewardCallback rewardCallback;


    /**
     * Run this or loadInterstitial before showInterstitial, because that method dereferences
     * interstitialAd without a null check. The rewarded instance is created once and reused on
     * later calls.
     */
    public static void initAds(Context context) {
        ensureAdRequest();
        loadInterstitial(context);
        if (rewardedVideoAd == null) {
            rewardedVideoAd =  MobileAds.getRewardedVideoAdInstance(BaseApp.getInstance());
            rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
        }
        loadRewardedVideo();
    }

    public static void ensureAdRequest() {
        if (AdManager.adRequest == null) {
            AdManager.adRequest = new AdRequest.Builder().build();
        }
    }

    /**
     * RewardedVideoListener sets this to true when a load fails, and a new load clears it;
     * showRewardedVideo reads it to decide whether to retry.
     */
    public static boolean rewardLoadFailed;
    public static void loadRewardedVideo() {
        if (rewardedVideoAd == null) {
            rewardedVideoAd =  MobileAds.getRewardedVideoAdInstance(BaseApp.getInstance());
            rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
        }
        ensureAdRequest();
        if (!rewardedVideoAd.isLoaded()) {
            // Cleared before the request so that an earlier failure does not cause
            // showRewardedVideo to retry while this load is pending.
            rewardLoadFailed = false;
            rewardedVideoAd.loadAd(BaseApp.getInstance().getString(R.string.admob_ad_reward),
                    adRequest);
        }
    }

    public static void loadInterstitial(Context context) {
        // The interstitial and its listener are created once, with the first caller's context;
        // later calls reuse them and ignore the context passed in.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(BaseApp.getInstance().getString(R.string.admob_ad_full));
            interstitialAd.setAdListener(new InterstitialListener(context));
        }
        ensureAdRequest();
        // Requests only when the ad is neither loaded nor loading, so repeated calls from
        // showInterstitial and onAdClosed never stack requests.
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(adRequest);
        }
    }

    public static void showInterstitial() {
        if (BaseApp.getInstance().getAdEntity().getAd_review() == 0) {
            return;
        }
        if (BaseApp.getInstance().getAdEntity().getAd_inter() == 0) {
            return;
        }
        // Random minimum gap between interstitials, from 60 to just under 90 seconds; e.g.
        // Math.random() of 0.5 gives (60 + 15) * 1000 = 75000 ms.
        int interval = (int) ((60 + (Math.random() * 30)) * 1000);
        long currentTimeMillis = System.currentTimeMillis();
        BaseApp app = BaseApp.getInstance();
        long fullAdTime = 0L;
        SharedPreferences preferences = Prefs.getPrefs(app);
        if (preferences != null) {
            if (preferences.contains("FULL_AD_TIME")) {
                fullAdTime = preferences.getLong("FULL_AD_TIME", 0L);
            } else {
                // A missing key is written as 0, so the first check treats the whole current epoch
                // time as elapsed and passes.
                preferences.edit().putLong("FULL_AD_TIME", 0L).commit();
            }
        }
        long l = currentTimeMillis - fullAdTime;
        if (l < interval) {
            //时间间隔不够，不显示
            return;
        }
        if (interstitialAd.isLoaded()) {
            Log.e("jfy", "isLoaded");
            interstitialAd.show();
            // The time is saved only after a show, so the gap counts from the last ad shown, not
            // from the last attempt.
            Prefs.putValue(BaseApp.getInstance(), "FULL_AD_TIME", System.currentTimeMillis());
        } else if (!interstitialAd.isLoading()) {//未在加载中，就加载
            ensureAdRequest();
            loadInterstitial(BaseApp.getInstance());
        }
    }

    /**
     * Static fields initialize in textual order when the class loads, before any static method
     * runs, so initAds and loadRewardedVideo always find this listener set.
     */
    public static RewardedVideoAdListener rewardListener = new RewardedVideoListener();

    public static AdView loadBanner(Context context, ViewGroup rootView, AdListener... listeners) {
        AdSize adSize = new AdSize(BaseApp.getInstance().getScreenWidthDp(), 50);
        if (BaseApp.getInstance().getAdEntity().getAd_review() == 0) {
            return null;
        }
        if (BaseApp.getInstance().getAdEntity().getAd_banner() == 0) {
            return null;
        }
        AdView adView = new AdView(context);
        // The view is attached to rootView before its size and unit are set and before the request
        // starts.
        rootView.addView(adView);
        adView.setAdSize(adSize);
        // The boolean preference P_2 selects the second banner unit; it defaults to false, which
        // gives the first.
        if (Prefs.getBoolean(BaseApp.getInstance(), "P_2", false)) {
            adView.setAdUnitId(BaseApp.getInstance().getString(R.string.admob_ad_banner_2));
        } else {
            adView.setAdUnitId(BaseApp.getInstance().getString(R.string.admob_ad_banner));
        }

        adView.loadAd(new AdRequest.Builder().build());
        // Only the first listener is used and any extras are ignored; with none, the view keeps
        // the SDK's default listener.
        if(listeners.length > 0) {
            adView.setAdListener(listeners[0]);
        }
        return adView;
    }

    /**
     * 加载原生广告，全部加载完后只回调带图标的
     * @param count 请求的广告数量
     * @param callback 接收带图标广告的回调
     */
    public static void loadNativeAds(int count, NativeAdsCallback callback) {
        if (BaseApp.getInstance().getAdEntity().getAd_review() == 0) {
            return;
        }
        if (BaseApp.getInstance().getAdEntity().getAd_native() == 0) {
            return;
        }
        final List<UnifiedNativeAd> items = new ArrayList<>();
        // Holds the loader once built, so each arriving ad can ask whether more are coming.
        final AdLoader[] loader = new AdLoader[1];
        AdLoader adLoader = new AdLoader.Builder(BaseApp.getInstance(),
                BaseApp.getInstance().getString(R.string.admob_ad_native))
                .forUnifiedNativeAd(ad -> {
                    items.add(ad);
                    // Filtering runs once the last ad has arrived: count of them, or fewer when
                    // the loader has stopped loading.
                    if (items.size() == count || !loader[0].isLoading()) {
                        List<UnifiedNativeAd> validItems = new ArrayList<>();
                        //踢出没图标的
                        for (UnifiedNativeAd unifiedNativeAd : items) {
                            // Ads without an icon are destroyed because they never reach the
                            // callback; the list passed on can be empty.
                            if (unifiedNativeAd.getIcon() != null) {
                                validItems.add(unifiedNativeAd);
                            } else {
                                unifiedNativeAd.destroy();
                            }
                        }
                        if (callback != null) callback.onNativeAdsLoaded(validItems);
                    }
                })
                .withAdListener(new EmptyAdListener())
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Assigned before loadAds starts the request, so loader[0] is already set when the lambda
        // receives the first ad.
        loader[0] = adLoader;

        // Asks for count ads in one call; they arrive one at a time through the lambda above.
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }

    /**
     * 展示视频
     * @param callback 有效回调，在已经调用该方法时才回调（加载失败和加载完毕看完都回调）
     */
    public static boolean showRewardedVideo(RewardCallback callback) {
        // Stored before the readiness check, so the same callback later gets onRewarded when the
        // video is shown.
        rewardCallback = callback;
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            return true;
        } else {
            // A pending load (flag false) is left alone; a fresh load starts here only after a
            // failure.
            if (rewardLoadFailed) {
                loadRewardedVideo();
            }
            // The caller hears at once that no video is available; true is returned only when
            // show() was called.
            if (rewardCallback != null) callback.onRewardUnavailable();
            return false;
        }
    }


    public static void sendEventWithAction(String page, String action) {
        // page becomes the event category and action becomes the event action.
        Tracker tracker = BaseApp.getInstance().getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(page)
                .setAction(action)
                .build());
    }

    public static void sendEvent(String action) {
        // The single string is sent as the category, and no action is set.
        Tracker tracker = BaseApp.getInstance().getTracker();
        tracker.send(new HitBuilders
                .EventBuilder()
                .setCategory(action)
                .build());
    }
}
