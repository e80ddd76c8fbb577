/*
 * Debounced click listener that sends presses on the search page's views to SearchFragment.
 */
package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.SearchFragment;
import com.box.music.jiemian.fragment.main.SearchFragment_ViewBinding;

/**
 * Passes clicks to SearchFragment.clickView. Repeat clicks before the next frame are dropped by
 * the debouncing base class.
 */
public class SearchClickListener extends DebouncingOnClickListener {
  public final SearchFragment fragment;

  public SearchClickListener(SearchFragment_ViewBinding binding, SearchFragment target) {
    // The binding argument is not stored, so the fragment is the listener's only state.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
