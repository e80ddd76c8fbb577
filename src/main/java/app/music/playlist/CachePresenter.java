/*
 * Measures and clears the app's cache directories and reports the size string to a MessageView.
 * Each method wraps its disk work in an Observable and composes it with view.bindLifecycle() and
 * ViewUtils::applySchedulers. CacheSizeSubscriber or ClearCacheSubscriber then passes the result
 * to showCacheSize, and the clear path also shows a success message.
 */
package app.music.playlist;

import android.content.Context;
import android.os.Environment;

import app.contract.CacheContract;
import app.contract.MessageView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;
import app.util.ViewUtils;

import app.util.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class CachePresenter extends BasePresenter<MessageView> implements CacheContract {
    public CachePresenter(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void calculateCacheSize() {
        // The size is read inside the emitter, so getViewContext() runs at subscription time, and
        // view must already be set because bindLifecycle() is called while the chain is built.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            String cacheSize = DeviceUtils.getCacheSize(view.getViewContext());
            e.onNext(cacheSize);
            e.onComplete();
        }).compose(view.bindLifecycle()).
                compose(ViewUtils::applySchedulers).
                subscribe(new CacheSizeSubscriber(this, view));
    }

    @Override
    public void clearCache() {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            final Context context = view.getViewContext();
            DeviceUtils.deleteDir(context.getCacheDir());
            // The external cache is deleted only while external storage reports MEDIA_MOUNTED;
            // otherwise only the internal cache dir is cleared.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DeviceUtils.deleteDir(context.getExternalCacheDir());
            }
            // The size is measured again after deletion, so the view shows whatever remains rather
            // than an assumed zero.
            String newCacheSize = DeviceUtils.getCacheSize(view.getViewContext());
            e.onNext(newCacheSize);
            e.onComplete();
        }).compose(view.bindLifecycle()).
                compose(ViewUtils::applySchedulers).
                subscribe(new ClearCacheSubscriber(this, view, true));
    }
}
