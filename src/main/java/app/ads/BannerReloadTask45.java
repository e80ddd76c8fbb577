/*
 * Task that starts the banner's rotate animator and reposts itself every 45 seconds, until its
 * handler's callbacks are removed.
 */
package app.ads;

import com.box.music.iad.BannerView;

public class BannerReloadTask45 implements Runnable {
    public final BannerListener45 listener;

    public BannerReloadTask45(BannerListener45 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BannerView.getRotateAnimator(listener.bannerView).start();
        BannerView.getHandler(listener.bannerView).postDelayed(this, 45000);
    }
}
