/*
 * One ServiceConnection shared by the activity's two bound services, which are told apart by
 * component class name. For DService, the AIDL proxy is stored as downloadService. Any other
 * component is treated as the music service: its proxy is stored as musicService, then the play
 * state is refreshed. Disconnects go to the matching activity hook.
 */
package app.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.box.music.IDownloadAidlInterface;
import com.box.music.IMyAidlInterface;
import com.box.music.base.BaseActivity;
import com.box.music.service.DService;

public class PlayServiceConnection implements ServiceConnection {
    public final BaseActivity activity;

    public PlayServiceConnection(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (TextUtils.equals(componentName.getClassName(), DService.class.getName())) {
            this.activity.downloadService = IDownloadAidlInterface.Stub.asInterface(iBinder);
            this.activity.onDownloadServiceBound();
            return;
        }
        this.activity.musicService = IMyAidlInterface.Stub.asInterface(iBinder);
        this.activity.refreshPlayState();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (TextUtils.equals(componentName.getClassName(), DService.class.getName())) {
            this.activity.onDownloadServiceUnbound();
        } else {
            this.activity.unregisterMusicListener();
        }
    }
}
