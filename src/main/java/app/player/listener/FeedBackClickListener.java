package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.AFeedBackActivity;
import com.box.music.jiemian.activity.AFeedBackActivity_ViewBinding;

/**
 * Sends every click to AFeedBackActivity.clickView with the clicked view. The binding argument is
 * not kept.
 */
public class FeedBackClickListener extends b_2 {

  public final AFeedBackActivity activity;

  public FeedBackClickListener(final AFeedBackActivity_ViewBinding unused,
      final AFeedBackActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void a(final View v) {
    activity.clickView(v);
  }

}
