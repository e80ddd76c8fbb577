/*
 * Debounced click listener that sends each press on a bound DListFragment view to the fragment.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.DListFragment;
import com.box.music.jiemian.fragment.DListFragment_ViewBinding;

/**
 * Passes each click on a bound view to the fragment's clickView; the debouncing base class drops
 * repeat clicks until the next frame.
 */
public class DListClickListener extends DebouncingOnClickListener {
  public final DListFragment fragment;

  public DListClickListener(DListFragment_ViewBinding binding, DListFragment target) {
    // Only the fragment is stored. The binding argument is not kept after construction.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
