/*
 * Keeps DActivity's tab strip in step with its ViewPager: when a page is selected, the tab at the
 * same index becomes current.
 */
package app.player.listener;

import androidx.viewpager.widget.ViewPager;

import com.box.music.jiemian.activity.DActivity;

public class DActivityViewPagerListener implements ViewPager.OnPageChangeListener {

  public final DActivity activity;

  public DActivityViewPagerListener(final DActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // setCurrentTab is skipped when the tab already shows this position. The scroll callbacks are
    // left empty because only selection changes the tab.
    if (this.activity.mTablayout.getCurrentTab() != position) {
      this.activity.mTablayout.setCurrentTab(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

}
