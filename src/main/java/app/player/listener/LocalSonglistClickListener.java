/*
 * Sends debounced clicks to LLocalSonglistManagerActivity.clickView. The base class drops rapid
 * repeat clicks before doClick runs.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.LLocalSonglistManagerActivity;
import com.box.music.jiemian.activity.LLocalSonglistManagerActivity_ViewBinding;

public class LocalSonglistClickListener extends DebouncingOnClickListener {

  public final LLocalSonglistManagerActivity activity;

  public LocalSonglistClickListener(final LLocalSonglistManagerActivity_ViewBinding unused,
      final LLocalSonglistManagerActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    // clickView takes no argument here, so the activity cannot tell which view was tapped.
    activity.clickView();
  }

}
