/*
 * Sends each debounced click to AFeedBackActivity.clickView, passing the clicked view. The base
 * class drops rapid repeat clicks before doClick runs.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.AFeedBackActivity;
import com.box.music.jiemian.activity.AFeedBackActivity_ViewBinding;

public class FeedBackClickListener extends DebouncingOnClickListener {

  public final AFeedBackActivity activity;

  /**
   * The view-binding argument is not kept. Only the activity is stored.
   */
  public FeedBackClickListener(final AFeedBackActivity_ViewBinding unused,
      final AFeedBackActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    activity.clickView(v);
  }

}
