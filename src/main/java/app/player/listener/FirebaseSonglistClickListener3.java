package app.player.listener;

import android.view.View;

import b.a.b_2;

import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity;
import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity_ViewBinding;

/**
 * Sends every click to AFirebaseSonglistDetailsActivity.clickView with the clicked view. The
 * binding argument is only taken, never stored.
 */
public class FirebaseSonglistClickListener3 extends b_2 {

  public final AFirebaseSonglistDetailsActivity activity;

  public FirebaseSonglistClickListener3(final AFirebaseSonglistDetailsActivity_ViewBinding unused,
      final AFirebaseSonglistDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void a(final View v) {
    activity.clickView(v);
  }

}
