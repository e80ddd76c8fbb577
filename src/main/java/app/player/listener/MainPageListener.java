package app.player.listener;

import c.i.a.a.b_2;

import com.box.music.jiemian.activity.MainActivity;

public class MainPageListener implements b_2 {

  public final MainActivity activity;

  public MainPageListener(final MainActivity activity) {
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
