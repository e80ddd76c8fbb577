package app.player.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity;
import com.box.music.jiemian.activity.AFirebaseSonglistDetailsActivity_ViewBinding;

/**
 * Sends every click to AFirebaseSonglistDetailsActivity.clickView with the clicked view. The
 * binding argument is only taken, never stored.
 */
public class FirebaseSonglistClickListener2 extends DebouncingOnClickListener {

  public final AFirebaseSonglistDetailsActivity activity;

  public FirebaseSonglistClickListener2(final AFirebaseSonglistDetailsActivity_ViewBinding unused,
      final AFirebaseSonglistDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(final View v) {
    activity.clickView(v);
  }

}
