/*
 * Drives a playlist screen. Most methods start one RxJava pipeline, either a paged server request
 * or a greenDAO database task, route it through the shared schedulers and the view's lifecycle
 * binding, and hand the result to a dedicated subscriber that updates the view. The database tasks
 * read and change song lists, the join rows that link songs to lists, and the lists saved with
 * type INTERNET. startLoader fills the shared track list from an Android loader. Every pipeline
 * and loader method reads view directly, so it needs an attached view, and detach clears it.
 */
package app.music.playlist;

import android.app.Activity;
import android.content.Loader;
import android.util.Log;

import app.net.AppConfig;
import app.contract.MusicPlayerView;
import app.contract.BarePageContract;
import app.player.ActivityTracker;
import app.mvp.base.BasePresenter;
import app.music.loader.MusicLoaderCallbacks;
import app.util.MediaScanner;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class PlaylistPresenter extends BasePresenter<MusicPlayerView> implements BarePageContract {
    /**
     * Stays null until startLoader runs; detach cancels it when set.
     */
    public Loader loader;

    public PlaylistPresenter(AppConfig service) {
        super(service);
    }

    /**
     * Requests one page of 30 popular songs for the app's current language and the ad entity's
     * media type, then passes the flattened response to MusicListUpdateSubscriber.
     */
    public void loadPopularSongs(int page) {
        service.api.getPopularSongs(BaseApp.getInstance().getLanguage(), page, 30, BaseApp.getInstance().getAdEntity().getMedia_type())
                .compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new MusicListUpdateSubscriber(this, this.view));
    }

    /**
     * Uses the same paging and parameters as the popular list, but delivers to
     * MusicListFilterSubscriber.
     */
    public void loadLatestSongs(int page) {
        service.api.getLatestSongs(BaseApp.getInstance().getLanguage(), page, 30, BaseApp.getInstance().getAdEntity().getMedia_type()).compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new MusicListFilterSubscriber(this, view));
    }

    /**
     * Emits true when a row of type INTERNET with this list's remote id exists, and false
     * otherwise; ToggleSubscriber passes the answer to the view. The query runs inside map, so it
     * runs on the thread that applySchedulers assigns upstream.
     */
    public void hasInternetSongList(final SongListEntity songListEntity) {
        Observable.just(songListEntity).map(songListEntity1 -> {
            QueryBuilder<SongListEntity> queryBuilder = BaseApp.getInstance().getDaoSession()
                    .getSongListEntityDao()
                    .queryBuilder();
            queryBuilder.where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity.getId()));
            List<SongListEntity> list = queryBuilder.list();
            // A null result and an empty result both count as not saved.
            if (list == null || list.size() <= 0) {
                return false;
            }
            return true;
        }).compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new ToggleSubscriber(this, view));
    }

    @Override
    public void detach() {
        // Every later step is null-checked, so detach can run even when nothing was started.
        view = null;
        if (viewRef != null) {
            viewRef.clear();
        }
        if (disposables != null) {
            disposables.clear();
        }
        if (loader != null) {
            loader.cancelLoad();
        }
    }

    /**
     * Shows loading, then starts loader id 0 through MusicLoaderCallbacks. When songs arrive, it
     * replaces the shared track list, hides loading and shows that list. Because initLoader reuses
     * an existing loader with the same id, a repeated call keeps the earlier loader.
     */
    public void startLoader(final Activity activity) {
        view.showLoading();
        loader = activity.getLoaderManager().initLoader(0, null, new MusicLoaderCallbacks(activity, musicEntities -> {
            // Clearing and then adding keeps the same list instance, so anything holding the
            // shared list sees the new songs.
            ActivityTracker.Holder.instance.musicEntities.clear();
            ActivityTracker.Holder.instance.musicEntities.addAll(musicEntities);

            view.hideLoading();
            view.showPlaylist(ActivityTracker.Holder.instance.musicEntities);
        }));
    }

    /**
     * Loads a song list by its local key and emits a copy of its songs to
     * ReversedMusicListSubscriber with the flag set to true.
     */
    public void loadSongsOfList(SongListEntityDao songListEntityDao, Long songListId) {
        Observable.create((ObservableOnSubscribe<List<MusicEntity>>) emitter -> {
            // Logs the name, priority and id of the thread doing the database work.
            Log.i("PlaylistPresenter", "map线程是" + Thread.currentThread().getName() + "线程优先级=" + Thread.currentThread().getPriority() + "  线程id=" + Thread.currentThread().getId());
            SongListEntity songList = songListEntityDao.load(songListId);
            // Copying makes the emitted list a separate instance from the entity's cached to-many
            // list, which resetMusicEntities calls elsewhere discard.
            List<MusicEntity> result = new ArrayList<>(songList.getMusicEntities());
            emitter.onNext(result);
            emitter.onComplete();
        }).compose(ViewUtils::applySchedulers).compose(view.bindLifecycle()).subscribe(new ReversedMusicListSubscriber(this, view, true));
    }

    /**
     * Unlike the other page loads, the song list request sends no language.
     */
    public void loadSongListSongs(String songListId, int page) {
        // Pages the collection by its server-side id, 30 songs per page, into
        // MusicListLoadSubscriber.
        service.api.getSongCollection(songListId, page, 30, BaseApp.getInstance().getAdEntity().getMedia_type()).compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse).compose(view.bindLifecycle())
                .subscribe(new MusicListLoadSubscriber(this, view));
    }

    /**
     * Uses the same 30-per-page request shape as the popular and latest loads; results go to
     * MusicListRefreshSubscriber.
     */
    public void loadDailyAdvice(int page) {
        service.api.getDailyAdvice(BaseApp.getInstance().getLanguage(), page, 30, BaseApp.getInstance().getAdEntity().getMedia_type()).compose(ViewUtils::applySchedulers)
                .compose(ViewUtils::flattenResponse)
                .compose(view.bindLifecycle())
                .subscribe(new MusicListRefreshSubscriber(this, view));
    }

    /**
     * Flips the saved state of a remote song list. With no INTERNET row for that id, it marks the
     * entity INTERNET, inserts or replaces it and emits true. Otherwise it deletes the first
     * matching row and emits false. Example: toggling an unsaved list saves it and emits true, and
     * toggling again removes it and emits false. SonglistRefreshSubscriber receives the new state.
     */
    public void toggleInternetSongList(final SongListEntity songListEntity) {
        Observable.just(songListEntity).map(songListEntity1 -> {
            AbstractDao<SongListEntity, Long> songListEntityDao = BaseApp.getInstance()
                    .getDaoSession()
                    .getSongListEntityDao();
            QueryBuilder<SongListEntity> queryBuilder = songListEntityDao.queryBuilder();
            queryBuilder.where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity1.getId()));
            List<SongListEntity> list = queryBuilder.list();
            if (list == null || list.size() <= 0) {
                // setType changes the caller's own entity, so that object keeps type INTERNET
                // after the call.
                songListEntity.setType("INTERNET");
                songListEntityDao.insertOrReplace(songListEntity);
                return true;
            }
            // Deletes by the stored row's local _id key, not by the remote id; if several rows
            // match, only the first is removed.
            songListEntityDao.deleteByKey(list.get(0).get_id());
            return false;
        }).compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new SonglistRefreshSubscriber(this, view));
    }

    /**
     * Removes a song from every list and from disk. It finds the song's local key by remote id,
     * deletes each join row that points at it and resets those lists' cached songs, then deletes
     * the file and rescans its folder. FlaggedStringSubscriber receives an empty string with the
     * loading flag off.
     */
    public void deleteMusic(final MusicEntity musicEntity) {
        Observable.just(musicEntity).map(musicEntity1 -> {
            final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
            final SongListEntityDao songListEntityDao = daoSession.getSongListEntityDao();
            QueryBuilder<MusicEntity> musicEntityQueryBuilder = musicEntityDao.queryBuilder();
            musicEntityQueryBuilder.where(MusicEntityDao.Properties.Id.eq(musicEntity1.getId()));
            List<MusicEntity> musicEntities = musicEntityQueryBuilder.list();
            // If no row has this remote id, the key becomes -1 and the join lookup below runs with
            // it.
            Long musicEntityId = (musicEntities == null || musicEntities.size() == 0)
                    ? Long.valueOf(-1L)
                    : musicEntities.get(0).get_id();

            AbstractDao<JoinMusicList, Long> joinDao = daoSession.getJoinMusicListDao();
            QueryBuilder<JoinMusicList> joinMusicListQueryBuilder = joinDao
                    .queryBuilder();
            joinMusicListQueryBuilder.where(JoinMusicListDao.Properties.MId.eq(musicEntityId));
            List<JoinMusicList> joinList = joinMusicListQueryBuilder.list();
            if (joinList == null || joinList.size() == 0) {
            } else {
                for (JoinMusicList joinMusicList : joinList) {
                    joinDao.delete(joinMusicList);
                    SongListEntity songList = songListEntityDao.load(joinMusicList.getLId());
                    // Clears the cached to-many list so the next getMusicEntities reloads without
                    // the deleted join.
                    songList.resetMusicEntities();
                }
            }
            // The url is used as a local file path; when nothing exists there, no delete and no
            // scan happen.
            File file = new File(musicEntity1.getUrl());
            if (file.exists()) {
                file.delete();
                // rescan the folder so the media store forgets the deleted file
                MediaScanner mScanner = new MediaScanner(BaseApp.getInstance());
                // The pending path and MIME type are set before connect, so they are in place when
                // the connection opens; the scan covers the parent folder, not just the file.
                mScanner.pendingPath = file.getParent();
                mScanner.pendingMimeType = "media/*";
                mScanner.connection.connect();
            }
            // The empty string only signals completion.
            return "";
        }).compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new FlaggedStringSubscriber(this, view, false));
    }

    /**
     * Removes one song from one list. It looks up the song's local key by remote id and deletes
     * the first join row that pairs the song with the list. It then resets the list's cached
     * songs, sets the cover to the pic of the last remaining song (or to empty if none remain),
     * saves the list and emits that cover to RefreshSubscriber.
     */
    public void removeMusicFromList(Long songListId, MusicEntity musicEntity) {
        Observable.just(musicEntity).map(musicEntity2 -> {
            AbstractDao<JoinMusicList, Long> joinDao = null;
            QueryBuilder<MusicEntity> musicEntityQueryBuilder = daoSession.getMusicEntityDao().queryBuilder();
            musicEntityQueryBuilder.where(MusicEntityDao.Properties.Id.eq(musicEntity.getId()));
            List<MusicEntity> musicEntities = musicEntityQueryBuilder.list();
            // An unknown song ends early with an empty cover, and the list is left unchanged.
            if (musicEntities == null || musicEntities.size() == 0) {
                return "";
            }
            Long musicEntityId = musicEntities.get(0).get_id();
            joinDao = daoSession.getJoinMusicListDao();
            QueryBuilder<JoinMusicList> joinMusicListQueryBuilder = joinDao
                    .queryBuilder();
            joinMusicListQueryBuilder.where(JoinMusicListDao.Properties.LId.eq(songListId), JoinMusicListDao.Properties.MId.eq(musicEntityId));
            List<JoinMusicList> joinList = joinMusicListQueryBuilder.list();
            if (joinList != null && joinList.size() != 0) {
                joinDao.delete(joinList.get(0));
            }
            QueryBuilder<SongListEntity> queryBuilder = BaseApp.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
            // Matches the list by its local _id, the same key that join rows store in LId.
            queryBuilder.where(SongListEntityDao.Properties._id.eq(songListId));
            List<SongListEntity> songList = queryBuilder.list();
            // Must follow the join delete, so that the next getMusicEntities reloads without the
            // removed song.
            songList.get(0).resetMusicEntities();

            // the list cover follows its last remaining song
            String result = "";
            // Example: with songs A, B and C left in that order, the cover becomes C's pic; with
            // none left, it stays empty.
            if (songList.get(0).getMusicEntities().size() > 0) {
                result = songList.get(0).getMusicEntities().get(songList.get(0).getMusicEntities().size() - 1).getPic();
                songList.get(0).setPic(result);
            } else {
                songList.get(0).setPic(result);
            }
            // Persists the new cover on the list's row.
            daoSession.getSongListEntityDao()
                    .save(songList.get(0));

            return result;
        }).compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new RefreshSubscriber(this, view));
    }
}
