package app.player.listener;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.box.music.jiemian.activity.MainActivity;

public class MainPageListener implements OnTabSelectListener {

  public final MainActivity activity;

  public MainPageListener(final MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Moves mPager to the given position. The other callback, onTabReselect, is ignored.
   */
  @Override
  public void onTabSelect(int position) {
    this.activity.mPager.setCurrentItem(position);
  }

  @Override
  public void onTabReselect(int position) {

  }

}
