/*
 * Debounced click listener that passes each press on the local music page's views to
 * LocalMusicFragment.
 */
package app.ui.fragment.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.fragment.main.LocalMusicFragment;
import com.box.music.jiemian.fragment.main.LocalMusicFragment_ViewBinding;

/**
 * Sends clicks to LocalMusicFragment.clickView. Clicks that arrive before the next frame are
 * dropped by the debouncing base class.
 */
public class LocalMusicClickListener extends DebouncingOnClickListener {
  public final LocalMusicFragment fragment;

  public LocalMusicClickListener(LocalMusicFragment_ViewBinding binding, LocalMusicFragment target) {
    // The binding argument is dropped, and the fragment is the only state the listener keeps.
    this.fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.clickView(view);
  }
}
