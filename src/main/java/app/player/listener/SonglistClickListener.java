/*
 * Sends debounced clicks on the song-list details screen to ASonglistDetailsActivity.clickView
 * with the tapped view. Rapid repeats are dropped first.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity_ViewBinding;

public class SonglistClickListener extends DebouncingOnClickListener {

  public final ASonglistDetailsActivity activity;

  /**
   * Stores only the activity.
   */
  public SonglistClickListener(final ASonglistDetailsActivity_ViewBinding unused,
      final ASonglistDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    activity.clickView(v);
  }

}
