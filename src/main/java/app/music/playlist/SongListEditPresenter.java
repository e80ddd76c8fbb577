/*
 * Edits the user's song lists and their music membership in the database and tells a
 * SongListDetailView when each change is done. Loading queries LOCAL lists ordered by their Sort
 * column, while saving and deleting handle whole lists in transactions. Adding stores any music
 * not yet present, links it to the list through a JoinMusicList row, and may copy its picture onto
 * the list. Each write emits an empty string that its subscriber ignores, calling onEmpty on the
 * view instead.
 */
package app.music.playlist;

import android.text.TextUtils;

import app.contract.SongListDetailView;
import app.contract.SongListEditContract;
import app.net.AppConfig;
import app.mvp.base.BasePresenter;
import app.util.ViewUtils;

import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class SongListEditPresenter
        extends BasePresenter<SongListDetailView>
        implements SongListEditContract {
    public SongListEditPresenter(AppConfig appConfig) {
        super(appConfig);
    }

    /**
     * Same query as SongListPagePresenter.loadLocalSongLists, but its subscriber clears every checked
     * flag before display.
     */
    @Override
    public void loadSortedLocalSongLists(final SongListEntityDao songListEntityDao) {
        // The caller passes in the DAO rather than it being taken from daoSession. Lists come back
        // in ascending Sort order, so sorts 2, 0, 1 are shown as 0, 1, 2.
        Observable.create((ObservableOnSubscribe<List<SongListEntity>>) e -> {
            final List<SongListEntity> localList =
                    songListEntityDao.queryBuilder().
                            where(SongListEntityDao.Properties.Type.eq("LOCAL")).
                            orderAsc(SongListEntityDao.Properties.Sort).
                            list();
            e.onNext(localList);
            e.onComplete();
        }).compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new ClearSelectionSubscriber(this, view));
    }

    @Override
    public void saveSongLists(final List<SongListEntity> modifiedLists) {
        Observable.just(modifiedLists).
                map(modifiedLists0 -> {
                    // saveInTx inserts or updates every list in one transaction, so all modified
                    // lists are written together.
                    daoSession.getSongListEntityDao().saveInTx(modifiedLists0);
                    // The empty string only signals completion; SaveSongListsSubscriber ignores
                    // it.
                    return "";
                }).
                compose(view.bindLifecycle()).
                compose(ViewUtils::applySchedulers).
                subscribe(new SaveSongListsSubscriber(this, view, true));
    }

    @Override
    public void addMusicToSongList(SongListEntity songListEntity, MusicEntity musicEntity) {
        Observable.just(musicEntity).
                map(currentMusic -> {
                    final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
                    final SongListEntityDao songListEntityDao = daoSession.getSongListEntityDao();
                    // Matching uses the Id column, and the row _id found or created here is what
                    // the join row stores as MId.
                    final List<MusicEntity> musicEntityList =
                            musicEntityDao.queryBuilder().
                                    where(MusicEntityDao.Properties.Id.eq(currentMusic.getId())).
                                    list();
                    Long newMusicId;
                    if (null == musicEntityList || musicEntityList.size() == 0) {
                        // A new music is flagged as a local song-list entry before insertion, and
                        // insertOrReplace returns its row id.
                        currentMusic.setIsLocalSonglist(true);
                        newMusicId = musicEntityDao.insertOrReplace(currentMusic);
                    } else {
                        // For a stored music, currentMusic switches to the stored row, so the
                        // picture check below reads the stored picture rather than the caller's.
                        currentMusic = musicEntityList.get(0);
                        newMusicId = musicEntityList.get(0).get_id();
                    }

                    // When the music has a picture, the list takes it as its own picture and is
                    // saved at once, replacing any earlier picture.
                    if (!TextUtils.isEmpty(currentMusic.getPic())) {
                        songListEntity.setPic(currentMusic.getPic());
                        songListEntityDao.save(songListEntity);
                    }

                    JoinMusicListDao joinMusicListDao = daoSession.getJoinMusicListDao();
                    List<JoinMusicList> songMusicList =
                            joinMusicListDao.queryBuilder().
                                    where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()),
                                            JoinMusicListDao.Properties.MId.eq(newMusicId)).
                                    list();
                    // An existing link is written again with insertOrReplace instead of a second
                    // insert, so each pair of list and music keeps one join row.
                    if (null == songMusicList || songMusicList.size() == 0) {
                        JoinMusicList newSongMusic = new JoinMusicList();
                        newSongMusic.setLId(songListEntity.get_id());
                        newSongMusic.setMId(newMusicId);
                        joinMusicListDao.insert(newSongMusic);
                    } else {
                        joinMusicListDao.insertOrReplace(songMusicList.get(0));
                    }

                    // Resetting the list's cached music relation makes its next getter reload from
                    // the join table, including the new link.
                    songListEntity.resetMusicEntities();
                    return "";
                }).
                compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new AddMusicSubscriber(this, view, true));
    }

    @Override
    public void addMusicsToSongList(
            SongListEntity songListEntity, List<MusicEntity> musicEntityList) {
        Observable.just(musicEntityList).
                map(currentMusicEntityList -> {
                    final MusicEntityDao musicEntityDao = daoSession.getMusicEntityDao();
                    final SongListEntityDao songListEntityDao = daoSession.getSongListEntityDao();
                    final JoinMusicListDao joinMusicListDao = daoSession.getJoinMusicListDao();
                    // Each music goes through the same steps as addMusicToSongList inside one map
                    // call. With an empty input list, the loop is skipped and only the reset and
                    // the completion signal happen.
                    for (MusicEntity currentMusic: currentMusicEntityList) {
                        List<MusicEntity> musicEntityList1 =
                                musicEntityDao.queryBuilder().
                                        where(MusicEntityDao.Properties.Id.eq(currentMusic.getId())).
                                        list();
                        Long newMusicId;
                        if (null == musicEntityList1 || musicEntityList1.size() == 0) {
                            currentMusic.setIsLocalSonglist(true);
                            newMusicId = musicEntityDao.insertOrReplace(currentMusic);
                        } else {
                            currentMusic = musicEntityList1.get(0);
                            newMusicId = musicEntityList1.get(0).get_id();
                        }

                        // The list is saved each time a music has a picture, so the last such
                        // music wins. For example, musics with pictures a, none and c leave
                        // picture c after two saves.
                        if (!TextUtils.isEmpty(currentMusic.getPic())) {
                            songListEntity.setPic(currentMusic.getPic());
                            songListEntityDao.save(songListEntity);
                        }

                        List<JoinMusicList> songListList = joinMusicListDao.queryBuilder()
                                .where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()),
                                JoinMusicListDao.Properties.MId.eq(newMusicId))
                                .list();
                        if (null == songListList || songListList.size() == 0) {
                            JoinMusicList newSongMusic = new JoinMusicList();
                            newSongMusic.setLId(songListEntity.get_id());
                            newSongMusic.setMId(newMusicId);
                            joinMusicListDao.insert(newSongMusic);
                        } else {
                            joinMusicListDao.insertOrReplace(songListList.get(0));
                        }
                    }
                    // The reset happens once after the loop and covers every link added in it.
                    songListEntity.resetMusicEntities();
                    return "";
                }).
                compose(ViewUtils::applySchedulers).
                compose(view.bindLifecycle()).
                subscribe(new AddMusicsSubscriber(this, view, true));
    }

    @Override
    public void deleteSongLists(List<SongListEntity> selectedList) {
        Observable.just(selectedList).
                map(selectedList0 -> {
                    // The lists are deleted first, in one transaction, and their in-memory _id
                    // values can still be read for the join cleanup that follows.
                    daoSession.getSongListEntityDao().deleteInTx(selectedList0);
                    // their join rows go too, so none is left pointing at a deleted list
                    for (SongListEntity songList : selectedList0) {
                        // executeDeleteWithoutDetachingEntities deletes the matching rows directly
                        // and leaves any cached JoinMusicList objects in the session; MusicEntity
                        // rows are not touched.
                        daoSession.getJoinMusicListDao().queryBuilder().where(JoinMusicListDao.Properties.LId.eq(songList.get_id())).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    return "";
                }).
                compose(view.bindLifecycle()).
                compose(ViewUtils::applySchedulers).
                subscribe(new DeleteSongListsSubscriber(this, view, true));
    }
}
