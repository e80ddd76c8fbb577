/*
 * Sends debounced clicks to PiliangManagerActivity.clickView. The base class drops rapid repeat
 * clicks.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.PiliangManagerActivity;
import com.box.music.jiemian.activity.PiliangManagerActivity_ViewBinding;

public class PiliangClickListener extends DebouncingOnClickListener {

  public final PiliangManagerActivity activity;

  public PiliangClickListener(final PiliangManagerActivity_ViewBinding unused,
      final PiliangManagerActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    // The tapped view is not passed, so clickView cannot tell which control was used.
    activity.clickView();
  }

}
