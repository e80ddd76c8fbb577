package app.player.listener;

import android.os.RemoteException;

import com.box.music.IDownloadListener;
import com.box.music.bean.eventbus.DownloadRefreshEvent;
import com.box.music.jiemian.activity.DActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The download service calls these through AIDL. The error event is ignored.
 */
public class DownloadListener extends IDownloadListener.Stub {

  public final DActivity activity;

  public DownloadListener(final DActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadError(String key) throws RemoteException {

  }

  @Override
  public void onDownloadComplete(String key) throws RemoteException {
    // Hands a DownloadRefreshEvent carrying the same key to EventBus.
    EventBus.getDefault().post(new DownloadRefreshEvent(key));
  }

  @Override
  public void onDownloadProgress(String key, int progress, String sizeAll) throws RemoteException {
    // Forwarded only once DActivity has its second fragment. Otherwise the progress is dropped.
    if (DActivity.getSecondFragment(activity) != null) {
      DActivity.getSecondFragment(activity).updateProgress(key, progress, sizeAll);
    }
  }
}
