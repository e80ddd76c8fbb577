package app.player.listener;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.box.music.jiemian.activity.DActivity;

public class DActivityPageListener implements OnTabSelectListener {

  public final DActivity activity;

  public DActivityPageListener(final DActivity activity) {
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
