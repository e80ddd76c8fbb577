/*
 * Posted by scrollToItem after a jump, so the controller's onScrollDone hook runs on a later pass
 * of the message queue.
 */
package app.banner.loop;

public class LoopResetRunnable implements Runnable {
    public final BannerLoopController controller;

    public LoopResetRunnable(BannerLoopController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.onScrollDone();
    }
}
