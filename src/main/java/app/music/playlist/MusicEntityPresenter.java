/*
 * Keeps one music's links to the favourite and download song lists in the JoinMusicList table and
 * reports the results to a MusicEditDialog. Each method looks up the stored MusicEntity by its Id
 * column, uses that row's _id with a fixed list id to query join rows, and emits a Boolean. That
 * value goes to ToggleSongListSubscriber, IsInSongListSubscriber or DownloadStateSubscriber. Only
 * toggleInSongList writes to the database, and it may insert the music itself before linking it.
 * The database work runs inside map.
 */
package app.music.playlist;

import app.config.AppConstants;
import app.contract.MusicEditContract;
import app.contract.EmptyMvpView;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;
import app.util.ViewUtils;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * Checks and changes one music's links to fixed song lists whose ids are AppConstants values,
 * reporting to an EmptyMvpView.
 */
public class MusicEntityPresenter extends BasePresenter<EmptyMvpView> implements MusicEditContract {
    public MusicEntityPresenter(AppConfig appConfig) {
        super(appConfig);
    }

    /**
     * Stores the music if new, then adds a link to list AppConstants.FAVORITE_LIST_ID if absent or
     * deletes it if present. Emits true when the link was added.
     */
    @Override
    public void toggleInSongList(MusicEntity musicEntity) {
        // The lambda reads the captured musicEntity rather than currentMusic; they are the same
        // object because just emits it unchanged.
        Observable.just(musicEntity).
                map(currentMusic -> {
                    final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
                    final List<MusicEntity> musicEntityList =
                            musicEntityDao.queryBuilder().
                                    where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).
                                    list();
                    // added stays true unless an existing link is deleted. For example, a music
                    // stored as _id 7 with no (FAVORITE_LIST_ID, 7) row gets one inserted and
                    // emits true; a second call finds that row, deletes it and emits false.
                    Boolean added = true;
                    Long musicEntityId;
                    // A music not yet stored is flagged as a local song-list entry and inserted,
                    // and insertOrReplace returns the new row id that becomes the join row's MId.
                    if (null == musicEntityList || musicEntityList.size() == 0) {
                        musicEntity.setIsLocalSonglist(true);
                        musicEntityId = musicEntityDao.insertOrReplace(musicEntity);
                    } else {
                        // When the music is already stored, the first matching row's _id is used
                        // and the passed-in entity is neither updated nor saved.
                        musicEntityId = musicEntityList.get(0).get_id();
                    }

                    JoinMusicListDao joinMusicListDao = daoSession.getJoinMusicListDao();
                    List<JoinMusicList> songMusicList =
                            joinMusicListDao.queryBuilder().
                                    where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITE_LIST_ID),
                                            JoinMusicListDao.Properties.MId.eq(musicEntityId)).
                                    list();
                    if (null == songMusicList || songMusicList.size() == 0) {
                        JoinMusicList newSongMusic = new JoinMusicList();
                        newSongMusic.setLId(AppConstants.FAVORITE_LIST_ID);
                        newSongMusic.setMId(musicEntityId);
                        joinMusicListDao.insert(newSongMusic);
                    } else {
                        // The first matching link is removed, so the toggle reports false.
                        joinMusicListDao.delete(songMusicList.get(0));
                        added = false;
                    }

                    // Expects a song list row whose _id is AppConstants.FAVORITE_LIST_ID. With
                    // none, get(0) throws and no value reaches the view.
                    List<SongListEntity> songListEntityList =
                            BaseApp.getInstance().
                                    getDaoSession().
                                    getSongListEntityDao().
                                    queryBuilder().
                                    where(SongListEntityDao.Properties._id.eq(
                                            AppConstants.FAVORITE_LIST_ID)).
                                    list();
                    // Resetting the favourite list's cached music relation makes its next getter
                    // read the join table again and see this change.
                    songListEntityList.get(0).resetMusicEntities();
                    return added;
                }).
                compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new ToggleSongListSubscriber(this, view));
    }

    @Override
    public void isInSongList(MusicEntity musicEntity) {
        // A null music returns before any Observable is built, so the dialog gets no update.
        if (null == musicEntity) {
            return;
        }
        Observable.just(musicEntity).
                map(currentMusic -> {
                    final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
                    final List<MusicEntity> musicEntityList =
                            musicEntityDao.queryBuilder().
                                    where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).
                                    list();
                    // A music that was never stored cannot have link rows, so false is emitted
                    // without querying the join table.
                    if (null == musicEntityList || musicEntityList.size() == 0) {
                        return false;
                    }

                    JoinMusicListDao joinMusicListDao = daoSession.getJoinMusicListDao();
                    List<JoinMusicList> songMusicList =
                            joinMusicListDao.queryBuilder().
                                    where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITE_LIST_ID),
                                            JoinMusicListDao.Properties.MId.eq(
                                                    musicEntityList.get(0).get_id())).
                                    list();
                    // True when at least one link to list FAVORITE_LIST_ID exists for the stored
                    // row.
                    return null != songMusicList && songMusicList.size() != 0;
                }).
                compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new IsInSongListSubscriber(this, view));
    }

    /**
     * Reads whether the music is linked to list AppConstants.DOWNLOAD_LIST_ID and emits that.
     * Nothing is written to the database.
     */
    @Override
    public void markAsDownloaded(MusicEntity musicEntity) {
        // As in isInSongList, a null music returns before any Observable is built, and the dialog
        // gets no update.
        if (null == musicEntity) {
            return;
        }
        Observable.just(musicEntity).
                map(currentMusic -> {
                    // contain stays false unless a DOWNLOAD_LIST_ID link exists for the stored
                    // row.
                    Boolean contain = false;
                    final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
                    final List<MusicEntity> musicEntityList =
                            musicEntityDao.queryBuilder().
                            where(MusicEntityDao.Properties.Id.eq(musicEntity.getId())).
                            list();
                    if (null == musicEntityList || musicEntityList.size() == 0) {
                        return contain;
                    }
                    JoinMusicListDao joinMusicListDao = daoSession.getJoinMusicListDao();
                    List<JoinMusicList> songMusicList =
                            joinMusicListDao.queryBuilder()
                                    .where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOAD_LIST_ID),
                                            JoinMusicListDao.Properties.MId.eq(
                                            musicEntityList.get(0).get_id())).
                                    list();
                    // Besides reporting true, this flags the passed-in entity as downloaded in
                    // memory. The method never clears or saves that flag.
                    if (null != songMusicList && songMusicList.size() != 0) {
                        musicEntity.setIsDownload(true);
                        contain = true;
                    }
                    return contain;
                }).
                compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new DownloadStateSubscriber(this, view));
    }
}
