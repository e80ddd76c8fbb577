/*
 * Banner page indicator that swaps image resources on a list of ImageViews so the view at the
 * current page shows the selected image, and forwards scroll events and page changes to an
 * optional chained listener, which must itself be a PageIndicator because each forward casts it.
 */
package app.banner.indicator;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;

public class PageIndicator implements OnPageChangeListener {
    public OnPageChangeListener listener;
    public ArrayList<ImageView> indicatorViews;
    public int[] indicatorResources;

    public PageIndicator(ArrayList<ImageView> views, int[] resources) {
        this.indicatorViews = views;
        this.indicatorResources = resources;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.listener != null) {
            ((PageIndicator) this.listener).onScrollStateChanged(recyclerView, newState);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.listener != null) {
            ((PageIndicator) this.listener).onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Needs position inside indicatorViews and at least two resources: index 1 is the selected
     * image and index 0 the unselected one. With three views and position 1, view 1 gets
     * resources[1] and views 0 and 2 get resources[0].
     */
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            this.indicatorViews.get(position).setImageResource(this.indicatorResources[1]);
            if (position != i) {
                this.indicatorViews.get(i).setImageResource(this.indicatorResources[0]);
            }
        }
        if (this.listener != null) {
            ((PageIndicator) this.listener).setCurrentIndicator(position);
        }
    }
}
