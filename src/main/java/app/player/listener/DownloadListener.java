package app.player.listener;

import android.os.RemoteException;

import com.box.music.IDownloadListener;
import com.box.music.bean.eventbus.DownloadRefreshEvent;
import com.box.music.jiemian.activity.DActivity;

import k.a.a.d_2;

/**
 * The download service calls these through AIDL. The start event is ignored.
 */
public class DownloadListener extends IDownloadListener.Stub {

  public final DActivity activity;

  public DownloadListener(final DActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String VEL) throws RemoteException {

  }

  @Override
  public void onDownloadComplete(String VEL) throws RemoteException {
    // Hands a DownloadRefreshEvent carrying the same VEL to d_2.
    d_2.a().a(new DownloadRefreshEvent(VEL));
  }

  @Override
  public void onDownloadFailed(String VEL, int fail, String string) throws RemoteException {
    // Forwarded only when DActivity has a listener set. Otherwise the failure is dropped.
    if (DActivity.getDownloadListener(activity) != null) {
      DActivity.getDownloadListener(activity).onDownloadFailed(VEL, fail, string);
    }
  }
}
