/*
 * Binder-side receiver of the music service's IMusicListener callbacks for one BaseActivity. Each
 * callback updates the activity's playView when one exists, then passes the same values to a
 * matching hook on the activity. Screens without a playView therefore still get every state
 * change.
 */
package app.player;

import android.os.RemoteException;

import com.box.music.IMusicListener;
import com.box.music.base.BaseActivity;
import com.box.music.bean.eventbus.MusicRefreshEvent;
import com.box.music.bean.greendao.MusicEntity;

import org.greenrobot.eventbus.EventBus;

public class MusicListenerStub extends IMusicListener.Stub {
    public final BaseActivity activity;

    public MusicListenerStub(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onPlayingChanged(boolean playing) throws RemoteException {
        if (this.activity.playView != null) {
            this.activity.playView.setPlayStatus(playing);
        }
        this.activity.onPlayingChanged(playing);
    }

    @Override
    public void onTrackChanged(MusicEntity musicEntity) throws RemoteException {
        // playView receives the track even when it is null, while the activity hook and the event
        // below are skipped for null.
        if (this.activity.playView != null) {
            this.activity.playView.setPlayResoues(musicEntity);
        }
        if (musicEntity != null) {
            this.activity.onMusicChanged(musicEntity);
            // The current-track event is posted only while the activity is resumed; onResume posts
            // it again. getCurrentMusic is a remote call and may throw RemoteException.
            if (BaseActivity.isResumed(this.activity)) {
                EventBus.getDefault().post(new MusicRefreshEvent(this.activity.musicService.getCurrentMusic().getId()));
            }
        }
    }

    @Override
    public void onPlayModeChanged(int mode) throws RemoteException {
        this.activity.onPlayModeChanged(mode);
    }

    /**
     * The value the service sends here reaches the activity as a countdown through
     * onCountdownChanged.
     */
    @Override
    public void onDurationChanged(long countdown) throws RemoteException {
        this.activity.onCountdownChanged(countdown);
    }

    @Override
    public void onProgressChanged(long position, long buffered, long duration) throws RemoteException {
        if (this.activity.playView != null) {
            this.activity.playView.setProgress(position , buffered, duration);
        }
        this.activity.onPlayProgress(position, buffered, duration);
    }
}
