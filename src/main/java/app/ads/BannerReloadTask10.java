/*
 * Task that starts the banner's rotate animator and reposts itself every 10 seconds, until its
 * handler's callbacks are removed.
 */
package app.ads;

import com.box.music.iad.BannerView;

public class BannerReloadTask10 implements Runnable {
    public final BannerListener10 listener;

    public BannerReloadTask10(BannerListener10 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BannerView.getRotateAnimator(listener.bannerView).start();
        BannerView.getHandler(listener.bannerView).postDelayed(this, 10000);
    }
}
