/*
 * Single listener for the shared rewarded video. It forwards rewards to the callback stored by
 * AdManager.showRewardedVideo, reloads after the video closes, and flags failed loads so that the
 * next show call retries. Other events are only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class RewardedVideoListener implements RewardedVideoAdListener {
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.e("jfy", "=====onRewardedtype:" +rewardItem.getType() + ",amount:" + rewardItem.getAmount());
        // The callback is not cleared afterwards; it stays set until the next showRewardedVideo
        // call replaces it.
        if (AdManager.rewardCallback != null) {
            AdManager.rewardCallback.onRewarded();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.e("jfy", "=====onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("jfy", "=====onRewardedVideoAdClosed");
        // Reloads right after closing, so a video is ready for the next showRewardedVideo call.
        AdManager.loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.e("jfy", "=====onRewardedVideoAdFailedToLoad" + errorCode);
        // Nothing is retried here; the flag makes showRewardedVideo start a new load on its next
        // call.
        AdManager.rewardLoadFailed = true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.e("jfy", "=====onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("jfy", "=====onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("jfy", "=====onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.e("jfy", "=====onRewardedVideoCompleted");
    }
}
