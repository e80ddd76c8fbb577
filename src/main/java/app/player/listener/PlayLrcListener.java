/*
 * Handles actions from the lyrics view on PlayActivity. A seek is passed to the music service, and
 * hiding the lyrics brings back the icon group.
 */
package app.player.listener;

import android.os.RemoteException;
import android.view.View;

import com.box.music.jiemian.activity.PlayActivity;
import com.box.music.utils.lrc.LrcView;

public class PlayLrcListener implements LrcView.OnLrcActionListener {

  public final PlayActivity activity;

  public PlayLrcListener(final PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onSeek(long progress) {
    // A RemoteException from the service is only printed. The method returns true whether or not
    // the seek went through.
    try {
      this.activity.musicService.seekTo(progress);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return true;
  }

  @Override
  public void onLrcHidden() {
    // Any exception while switching visibility is swallowed.
    try {
      this.activity.mIconGroup.setVisibility(View.VISIBLE);
      this.activity.mLrcView.setVisibility(View.INVISIBLE);
    } catch (Exception e) {

    }

  }

}
