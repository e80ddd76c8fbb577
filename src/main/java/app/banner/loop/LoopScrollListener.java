/*
 * Scroll listener that keeps a looping banner inside the middle copy of its items and keeps the
 * indicator in step. After each scroll-state change it reads the snapped position from the
 * controller and shifts it by one data size if it lies outside [size, 2*size). It then reports
 * that position modulo size to the controller's pageChangeListener, which must be a PageIndicator.
 */
package app.banner.loop;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import app.banner.indicator.PageIndicator;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

public class LoopScrollListener extends RecyclerView.OnScrollListener {
    public final BannerLoopController controller;
    public final CBLoopViewPager pager;

    public LoopScrollListener(BannerLoopController controller, CBLoopViewPager pager) {
        this.controller = controller;
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int realPosition = this.controller.getRealPosition();
        CBPageAdapter adapter = (CBPageAdapter) this.pager.getAdapter();
        int size = adapter.data != null ? adapter.data.size() : 0;
        // When looping, jump back into the middle copy of the items once either end is reached.
        if (adapter.canLoop) {
            // With size 4, a snap at 3 becomes 7 and a snap at 9 becomes 5, and each shift is
            // followed by an immediate jump.
            if (realPosition < size) {
                realPosition += size;
                if (this.controller.pager != null) {
                    this.controller.scrollToItem(realPosition);
                }
            } else if (realPosition >= size * 2) {
                realPosition -= size;
                if (this.controller.pager != null) {
                    this.controller.scrollToItem(realPosition);
                }
            }
        }
        OnPageChangeListener pageChangeListener = this.controller.pageChangeListener;
        if (pageChangeListener != null) {
            OnPageChangeListener listener = ((PageIndicator) pageChangeListener).listener;
            if (listener != null) {
                ((PageIndicator) listener).onScrollStateChanged(recyclerView, newState);
            }
            // Skipped for an empty or null data list, which avoids a division by zero; otherwise
            // position 7 with size 4 selects indicator 3.
            if (size != 0) {
                ((PageIndicator) this.controller.pageChangeListener).setCurrentIndicator(realPosition % size);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        OnPageChangeListener pageChangeListener = this.controller.pageChangeListener;
        if (pageChangeListener != null) {
            OnPageChangeListener listener = ((PageIndicator) pageChangeListener).listener;
            if (listener != null) {
                ((PageIndicator) listener).onScrolled(recyclerView, dx, dy);
            }
        }
        // Called after every scroll step, not only when a scroll ends.
        this.controller.onScrollDone();
    }
}
