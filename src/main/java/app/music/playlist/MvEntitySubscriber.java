/*
 * Delivers one loaded MusicEntity to the DownloadPresenter's view, which must be an
 * MvListFragment. It calls onMusicLoaded with the autoPlay flag fixed at construction; errors are
 * only logged.
 */
package app.music.playlist;

import android.util.Log;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.fragment.main.MvListFragment;

public class MvEntitySubscriber extends BaseObserver<MusicEntity> {

    public final DownloadPresenter presenter;
    public final boolean autoPlay;

    public MvEntitySubscriber(DownloadPresenter presenter, MvpView view, boolean autoPlay) {
        super(view);
        this.presenter = presenter;
        this.autoPlay = autoPlay;
    }

    @Override public void onError(Throwable throwable) {
        Log.e("jfy", "===downloadurlerror=================" + throwable.toString());
    }

    /**
     * The cast throws if the presenter's view is of any other type.
     */
    @Override public void onNext(MusicEntity musicEntity) {
        ((MvListFragment)presenter.view).onMusicLoaded(musicEntity, autoPlay);
    }

}
