/*
 * Debounced click listener that passes each press on the find page's views to FindListFragment.
 */
package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.FindListFragment;
import com.box.music.jiemian.fragment.main.FindListFragment_ViewBinding;

/**
 * Sends clicks to FindListFragment.clickView. Clicks that arrive before the next frame are dropped
 * by the debouncing base class.
 */
public class FindListClickListener extends DebouncingOnClickListener {
  public final FindListFragment fragment;

  public FindListClickListener(FindListFragment_ViewBinding binding, FindListFragment target) {
    // The binding argument is not stored; the fragment is the only state this listener keeps.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
