/*
 * Debounced click listener that forwards presses on the mine page's views to MineFragment.
 */
package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.MineFragment;
import com.box.music.jiemian.fragment.main.MineFragment_ViewBinding;

/**
 * Passes clicks to MineFragment.clickView. The debouncing base class ignores repeat clicks until
 * the next frame.
 */
public class MineClickListener extends DebouncingOnClickListener {
  public final MineFragment fragment;

  public MineClickListener(MineFragment_ViewBinding binding, MineFragment target) {
    // Only the fragment is stored. The binding argument is not kept after construction.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
