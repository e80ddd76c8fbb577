/*
 * Banner listener that, on each successful load, makes the container visible and restarts a
 * 45-second loop that runs the banner's rotate animator.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.box.music.iad.BannerView;

public class BannerListener45 extends BaseBannerListener {
    public final BannerView bannerView;
    public BannerListener45(BannerView bannerView, ViewGroup container) {
        super(container);
        this.bannerView = bannerView;
    }

    @Override
    public void onAdLoaded() {
        Log.e("jfy", "onAdLoaded");
        container.setVisibility(View.VISIBLE);
        // Clearing every pending callback first keeps repeated loads from running several loops at
        // once.
        BannerView.getHandler(bannerView).removeCallbacksAndMessages(null);
        BannerView.getHandler(bannerView).postDelayed(new BannerReloadTask45(this), 45000);
    }
}
