/*
 * Shows the size string from CachePresenter.calculateCacheSize through the presenter's view; each
 * emission calls showCacheSize once.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

public class CacheSizeSubscriber extends BaseObserver<String> {
    public final CachePresenter presenter;

    public CacheSizeSubscriber(CachePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String cacheSize) {
        presenter.view.showCacheSize(cacheSize);
    }
}
