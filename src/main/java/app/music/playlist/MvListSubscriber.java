/*
 * Takes a loaded list of MusicEntity and makes it the current playlist of the DownloadPresenter's
 * view, which must be an MvListFragment. It then selects the first track, refreshes the track
 * display, shows the progress bar and asks the fragment's presenter to download that track,
 * passing false.
 */
package app.music.playlist;

import android.view.View;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.bean.greendao.MusicEntity;
import com.box.music.jiemian.fragment.main.MvListFragment;

import java.util.List;

public class MvListSubscriber extends BaseObserver<List<MusicEntity>> {

    public final DownloadPresenter presenter;

    public MvListSubscriber(DownloadPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override public void onNext(List<MusicEntity> list) {
        // An empty list leaves nothing to select or play.
        if (list.isEmpty()) return;
        MvListFragment fragment = (MvListFragment)presenter.view;
        fragment.playlist=list;
        //默认选中第一个
        fragment.currentIndex=0;
        // Index 0 exists, since empty lists returned above.
        fragment.currentMusic=fragment.playlist.get(fragment.currentIndex);
        fragment.updateTrackInfo();
        fragment.mProgressBar.setVisibility(View.VISIBLE);
        fragment.presenter.downloadSong(fragment.currentMusic,false);
    }

}
