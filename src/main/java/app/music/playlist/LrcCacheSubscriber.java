/*
 * Handles a lyric lookup from the disk cache. A cached entry goes straight to the presenter's
 * view. A miss starts a network fetch for the same key, and LrcSubscriber stores that result in
 * the cache and shows it.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;
import app.util.DiskCache;
import app.util.ViewUtils;

import com.box.music.bean.LrcEntity;

public class LrcCacheSubscriber extends BaseObserver<LrcEntity> {
    /**
     * Serves as both the disk-cache key and the argument of the lyric request.
     */
    public final String lrcKey;
    public final DiskCache lrcCallback;
    public final MusicPresenter presenter;

    public LrcCacheSubscriber(MusicPresenter presenter, MvpView view, String key, DiskCache callback) {
        super(view);
        this.presenter = presenter;
        lrcKey = key;
        lrcCallback = callback;
    }

    @Override
    public void onNext(LrcEntity lrcEntity) {
        // Once the presenter has detached and cleared its view, nothing is shown and no fetch
        // starts.
        if (presenter.view != null) {
            if (!lrcEntity.isNoCache()) {
                presenter.view.showLyric(lrcEntity);
            } else {
                // not cached yet: fetch it and let LrcSubscriber store it
                presenter.service.api.getLrc(lrcKey).compose(ViewUtils::applySchedulers)
                        .compose(ViewUtils::flattenResponse)
                        .compose(presenter.view.bindLifecycle())
                        .subscribe(new LrcSubscriber(this, presenter.view));
            }
        }
    }
}
