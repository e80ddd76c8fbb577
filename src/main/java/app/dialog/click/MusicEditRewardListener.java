/*
 * Handles the result of a rewarded ad offered by the music edit dialog: a granted reward stores a
 * download allowance and the reward time, then starts the dialog's download, while an unavailable
 * ad shows a message instead.
 */
package app.dialog.click;

import app.ads.AdManager;
import app.util.Prefs;
import com.box.music.base.BaseApp;
import com.box.music.jiemian.dialog.MusicEditDialog;
import com.music.player.free.jp.R;

public class MusicEditRewardListener implements AdManager.RewardCallback {
    public final MusicEditDialog dialog;

    public MusicEditRewardListener(final MusicEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRewarded() {
        // 奖励下载次数
        Prefs.putValue(dialog.requireActivity(), "DOWNLOAD_COUNT", Integer.valueOf(5));
        // 记录广告观看时间
        Prefs.putValue(BaseApp.getInstance(), "REWARD_AD_TIME", Long.valueOf(System.currentTimeMillis()));
        // The download starts only after both preference values are written.
        dialog.doDownload();
    }

    @Override
    public void onRewardUnavailable() {
        dialog.showMessage(dialog.getString(R.string.no_ad));
    }
}
