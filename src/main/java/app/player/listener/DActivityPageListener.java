package app.player.listener;

import c.i.a.a.b_2;

import com.box.music.jiemian.activity.DActivity;

public class DActivityPageListener implements b_2 {

  public final DActivity activity;

  public DActivityPageListener(final DActivity activity) {
    this.activity = activity;
  }

  /**
   * Moves mPager to the given position. The other callback, a, is ignored.
   */
  @Override
  public void b(int position) {
    this.activity.mPager.setCurrentItem(position);
  }

  @Override
  public void a(int position) {

  }

}
