/*
 * Sends debounced clicks on the details screen to PopleDetailsActivity.clickView with the tapped
 * view. The base class drops rapid repeat clicks before doClick runs.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.PopleDetailsActivity;
import com.box.music.jiemian.activity.PopleDetailsActivity_ViewBinding;

public class PopleDetailsClickListener extends DebouncingOnClickListener {

    public final PopleDetailsActivity activity;

    /**
     * Only the activity is kept. The binding argument goes unused.
     */
    public PopleDetailsClickListener(final PopleDetailsActivity_ViewBinding unused,
                                     final PopleDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.clickView(v);
    }

}
