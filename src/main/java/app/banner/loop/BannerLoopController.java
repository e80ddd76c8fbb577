/*
 * Drives a looping banner on a CBLoopViewPager. setPager attaches a LoopScrollListener, a one-shot
 * LoopLayoutListener and a PagerSnapHelper, after which the snapped view defines the current item.
 * Jumps from both listeners go through scrollToItem, and page changes reach pageChangeListener
 * through the scroll listener.
 */
package app.banner.loop;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

public class BannerLoopController {
    public CBLoopViewPager pager;
    /**
     * Both default to 0 and are summed into the offset given to scrollToPositionWithOffset, so by
     * default the target item lines up with the start of the list.
     */
    public int leftOffset = 0;
    public int rightOffset = 0;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Target of the single jump LoopLayoutListener makes after the first layout.
     */
    public int currentPosition;
    public OnPageChangeListener pageChangeListener;

    public void setPager(CBLoopViewPager pager) {
        if (pager != null) {
            this.pager = pager;
            pager.addOnScrollListener(new LoopScrollListener(this, pager));
            this.pager.getViewTreeObserver().addOnGlobalLayoutListener(new LoopLayoutListener(this));
            // Attach the snap helper to the pager.
            this.snapHelper.attachToRecyclerView(pager);
        }
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (this.pager != null) {
            if (smoothScroll) {
                this.pager.smoothScrollToPosition(position);
            } else {
                scrollToItem(position);
            }
        }
    }

    public void scrollToItem(int position) {
        if (this.pager != null) {
            ((LinearLayoutManager) this.pager.getLayoutManager()).scrollToPositionWithOffset(position, this.leftOffset + this.rightOffset);
            // Queues onScrollDone on the pager's message queue, so it runs after this jump has
            // been handled.
            this.pager.post(new LoopResetRunnable(this));
        }
    }

    public final void onScrollDone() {
    }

    /**
     * Returns the position of the view the snap helper would settle on, or 0 when nothing is
     * snapped or a NullPointerException occurs, as it does before setPager has stored a pager.
     */
    public int getRealPosition() {
        try {
            RecyclerView.LayoutManager layoutManager = this.pager.getLayoutManager();
            View snapView = this.snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                return layoutManager.getPosition(snapView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
