/*
 * After CachePresenter.clearCache finishes, shows the clear_success string resource as a message
 * and then the cache size measured after deletion.
 */
package app.music.playlist;

import app.mvp.base.MvpView;
import app.player.BaseObserver;

import com.music.player.free.jp.R;

import app.contract.MessageView;

public class ClearCacheSubscriber extends BaseObserver<String> {
    public final CachePresenter presenter;

    public ClearCacheSubscriber(CachePresenter presenter, MvpView view, boolean isLoading) {
        super(view, isLoading);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String newCacheSize) {
        MessageView view = (MessageView) presenter.view;
        // The message text is resolved from the view's own context at the moment the value
        // arrives.
        view.showMessage(view.getViewContext().getString(R.string.clear_success));
        presenter.view.showCacheSize(newCacheSize);
    }
}
