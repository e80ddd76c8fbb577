/*
 * Reacts to the result of a rewarded ad on PlayActivity. A granted reward unlocks downloads and
 * starts one. When no ad is available, a toast is shown.
 */
package app.player.listener;

import app.ads.AdManager;
import app.util.Prefs;

import com.box.music.base.BaseApp;
import com.box.music.jiemian.activity.PlayActivity;
import com.music.player.free.jp.R;

public class PlayActivityAdListener implements AdManager.RewardCallback {

    public final PlayActivity activity;

    public PlayActivityAdListener(final PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded() {
        // Sets DOWNLOAD_COUNT to 5 and stores the reward time in milliseconds, then starts
        // downloading the current track right away.
        Prefs.putValue(activity, "DOWNLOAD_COUNT", 5);
        Prefs.putValue(BaseApp.getInstance(), "REWARD_AD_TIME", System.currentTimeMillis());
        activity.downloadCurrent();
    }

    @Override
    public void onRewardUnavailable() {
        // Shows the no_ad string as a toast.
        this.activity.showToast(activity.getString(R.string.no_ad));
    }
}
