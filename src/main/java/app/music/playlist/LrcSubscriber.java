/*
 * Finishes a lyric network fetch started by LrcCacheSubscriber by writing the result under the
 * parent's key and then showing it on the parent presenter's view.
 */
package app.music.playlist;

import app.player.BaseObserver;
import app.mvp.base.MvpView;

import com.box.music.bean.LrcEntity;

public class LrcSubscriber extends BaseObserver<LrcEntity> {
    public final LrcCacheSubscriber parent;

    public LrcSubscriber(LrcCacheSubscriber parent, MvpView view) {
        super(view);
        this.parent = parent;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(LrcEntity lrcEntity) {
        // A null cache only skips the write; the lyric is still shown.
        if (parent.lrcCallback != null) {
            parent.lrcCallback.putObject(parent.lrcKey, lrcEntity);
        }
        parent.presenter.view.showLyric(lrcEntity);
    }
}
