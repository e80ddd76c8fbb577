package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.ASonglistDetailsActivity;
import com.box.music.jiemian.activity.ASonglistDetailsActivity_ViewBinding;

/**
 * Sends every click to ASonglistDetailsActivity.clickView with the clicked view. The binding
 * argument is never stored.
 */
public class SonglistClickListener4 extends b_2 {

  public final ASonglistDetailsActivity activity;

  public SonglistClickListener4(final ASonglistDetailsActivity_ViewBinding unused,
      final ASonglistDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void a(final View v) {
    activity.clickView(v);
  }

}
