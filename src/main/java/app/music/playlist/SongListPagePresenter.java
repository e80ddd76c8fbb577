/*
 * Reads song lists of one kind, INTERNET or LOCAL, through a DAO the caller supplies, and hands
 * the list to a subscriber made for that kind. Each load builds a cold Observable and applies
 * ViewUtils.applySchedulers and the view's lifecycle binding. It then subscribes, so exactly one
 * query runs per call.
 */
package app.music.playlist;

import app.contract.SongListContract;
import app.contract.SongListPageView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;
import app.util.ViewUtils;

import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Loads song lists of one type from greenDAO and reports them to the song list page.
 */
public class SongListPagePresenter
        extends BasePresenter<SongListPageView>
        implements SongListContract {
    public SongListPagePresenter(AppConfig appConfig) {
        super(appConfig);
    }

    /**
     * The query runs only when the Observable is subscribed. The view must already be attached,
     * because bindLifecycle is called on it directly.
     */
    @Override
    public void loadInternetSongLists(SongListEntityDao songListEntityDao) {
        // Every call builds and subscribes a new pipeline. Two quick calls run two queries and
        // deliver two results to two separate subscribers.
        Observable.create((ObservableOnSubscribe<List<SongListEntity>>) e -> {
            // No sort order is applied to INTERNET rows, unlike the LOCAL query below.
            final List<SongListEntity> internetList =
                    songListEntityDao.queryBuilder().
                            where(SongListEntityDao.Properties.Type.eq("INTERNET")).
                            list();
            // One list is emitted, followed by completion, so the subscriber sees a single onNext
            // per load. An exception from the query reaches the subscriber as onError.
            e.onNext(internetList);
            e.onComplete();
        }).compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new InternetSongListSubscriber(this, view));
    }

    @Override
    public void loadLocalSongLists(SongListEntityDao songListEntityDao) {
        // The pipeline matches loadInternetSongLists. Only the Type filter, the Sort ordering and
        // the subscriber class differ.
        Observable.create((ObservableOnSubscribe<List<SongListEntity>>) e -> {
            // The Sort column decides the page order. With no matching rows, an empty list is
            // emitted, not an error.
            final List<SongListEntity> localList =
                    songListEntityDao.queryBuilder().
                            where(SongListEntityDao.Properties.Type.eq("LOCAL")).
                            orderAsc(SongListEntityDao.Properties.Sort).
                            list();
            e.onNext(localList);
            e.onComplete();
        }).compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new LocalSongListSubscriber(this, view));
    }
}
