/*
 * Keeps MainActivity's tab bar and play view in step with the ViewPager. On each page selection it
 * moves the tab to match the page and shows or hides the play view. The scroll callbacks do
 * nothing.
 */
package app.player.listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.box.music.jiemian.activity.MainActivity;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

  public final MainActivity activity;

  public MainPageChangeListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // The tab is set only when it differs from the page, for example after a swipe. When a tab tap
    // caused the page change, it already matches and is left alone.
    if (this.activity.mTablayout.getCurrentTab() != position) {
      this.activity.mTablayout.setCurrentTab(position);
    }
    // Page 0 hides the play view. Every other page shows it.
    if (position == 0) {
      MainActivity.getPlayView(this.activity).setVisibility(View.GONE);
    } else {
      MainActivity.getPlayView(this.activity).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

}
