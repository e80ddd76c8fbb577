/*
 * Debounced click listener that forwards presses on the MV list page's views to MvListFragment.
 */
package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.MvListFragment;
import com.box.music.jiemian.fragment.main.MvListFragment_ViewBinding;

public class MvListClickListener extends DebouncingOnClickListener {
  public final MvListFragment fragment;

  public MvListClickListener(MvListFragment_ViewBinding binding, MvListFragment target) {
    // Only the fragment is kept; the binding argument is ignored.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
