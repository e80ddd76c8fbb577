/*
 * Works on the download song list stored in greenDAO under AppConstants.DOWNLOAD_LIST_ID. Two
 * loaders read that list's songs and split them by whether OkDownload reports each file as
 * completed under AppConstants.storagePath. They send the finished or unfinished songs to a
 * MusicResultView through their own subscribers. removeSong deletes only the join row that links
 * one song to the download list and resets the list's cached songs, leaving the MusicEntity row in
 * place.
 */
package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.MusicResultView;
import app.contract.BarePageContract;
import app.net.AppConfig;
import app.config.AppConstants;
import app.util.ViewUtils;

import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.liulishuo.okdownload.StatusUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class SongListPresenter extends BasePresenter<MusicResultView> implements BarePageContract {
    public SongListPresenter(AppConfig service) {
        super(service);
    }

    public void loadCompletedSongs(SongListEntityDao songListEntityDao) {
        // The database and file checks run inside create, so they happen only when the chain is
        // subscribed, on the scheduler applySchedulers sets.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // greenDAO load returns null when no row has this id; Observable.create then routes
            // the resulting exception to the subscriber's onError.
            SongListEntity songListEntity = songListEntityDao.load(AppConstants.DOWNLOAD_LIST_ID);
            List<MusicEntity> musicEntities = songListEntity.getMusicEntities();
            List<MusicEntity> finishedSongs = new ArrayList<>();
            for (MusicEntity musicEntity : musicEntities) {
                // isCompleted is given the song URL, the storage directory, and the song id as
                // file name, so a song counts as finished only if that exact file's task is
                // complete.
                if (StatusUtil.isCompleted(musicEntity.getUrl(), AppConstants.storagePath,musicEntity.getId())) {
                    finishedSongs.add(musicEntity);
                }
            }
            // Emits the whole filtered list once and then completes; a download list with no songs
            // yields an empty list.
            emitter.onNext(finishedSongs);
            emitter.onComplete();
        })
                .compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new FinishedSongsSubscriber(this, view));

    }

    /**
     * Mirrors loadCompletedSongs with the test negated, so each song falls into exactly one of the
     * two lists as long as its status does not change between the calls.
     */
    public void loadUnfinishedSongs(SongListEntityDao songListEntityDao) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            SongListEntity songListEntity = songListEntityDao.load(AppConstants.DOWNLOAD_LIST_ID);
            List<MusicEntity> musicEntities = songListEntity.getMusicEntities();
            List<MusicEntity> unfinishedSongs = new ArrayList<>();
            for (MusicEntity musicEntity : musicEntities) {
                if (!StatusUtil.isCompleted(musicEntity.getUrl(), AppConstants.storagePath,musicEntity.getId())) {
                    unfinishedSongs.add(musicEntity);
                }
            }
            emitter.onNext(unfinishedSongs);
            emitter.onComplete();
        })
                .compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new UnfinishedSongsSubscriber(this, view));

    }

    public void removeSong(MusicEntity item) {
        Observable.just(item).map(item1 -> {
            AbstractDao musicDao = daoSession.getMusicEntityDao();
            AbstractDao dao = daoSession.getSongListEntityDao();
            QueryBuilder musicQuery = musicDao.queryBuilder();
            // Looks up the MusicEntity by its string id to find its _id row key: a song stored
            // with _id 42 gives musicId 42, and a song with no row gives -1, which then matches no
            // join row.
            musicQuery.where(MusicEntityDao.Properties.Id.eq(item.getId()));
            List musicEntities = musicQuery.list();
            Long notFound = -1L;
            Long musicId = musicEntities != null && musicEntities.size() != 0 ? ((MusicEntity) musicEntities.get(0)).get_id() : notFound;
            AbstractDao joinMusicListDao = daoSession.getJoinMusicListDao();
            QueryBuilder joinQuery = joinMusicListDao.queryBuilder();
            // The conditions in where are combined with AND, so only the song's link to the
            // download list is matched and its links to other lists are left alone.
            joinQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOAD_LIST_ID),
                    JoinMusicListDao.Properties.MId.eq(musicId));
            List joinMusicLists = joinQuery.list();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
                // Only the first matching join row is deleted. resetMusicEntities then drops the
                // list's cached relation so that the next getMusicEntities reloads it without the
                // removed song.
                joinMusicListDao.delete(joinMusicLists.get(0));
                ((SongListEntity) dao.load(AppConstants.DOWNLOAD_LIST_ID)).resetMusicEntities();
            }
            // The empty string only signals completion to RemoveSongSubscriber.
            return "";
        })
                .compose(ViewUtils::applySchedulers)
                .compose(view.bindLifecycle())
                .subscribe(new RemoveSongSubscriber(this, view, true));
    }
}
