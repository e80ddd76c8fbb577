/*
 * Sends debounced clicks on the main screen to MainActivity.clickView with the tapped view. The
 * base class drops rapid repeats first.
 */
package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.MainActivity;
import com.box.music.jiemian.activity.MainActivity_ViewBinding;

public class MainClickListener extends DebouncingOnClickListener {

  public final MainActivity activity;

  /**
   * The binding argument is ignored. Only the activity is kept.
   */
  public MainClickListener(final MainActivity_ViewBinding unused,
      final MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    activity.clickView(v);
  }

}
