/*
 * Runs once, on the pager's first global layout: it unregisters itself, then jumps the controller
 * to its currentPosition, so the controller's pager must already be set.
 */
package app.banner.loop;

import android.view.ViewTreeObserver;

public class LoopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerLoopController controller;

    public LoopLayoutListener(BannerLoopController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        this.controller.pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.controller.scrollToItem(this.controller.currentPosition);
    }
}
