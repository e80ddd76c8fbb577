package app.music.playlist;

import app.mvp.base.BasePresenter;
import app.contract.MusicResultView;
import app.contract.SongListContract;
import app.net.AppConfig;
import app.config.AppConstants;
import app.util.ViewUtils;

import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.liulishuo.okdownload.StatusUtil;

import e.b.e.e.c.d_2;
import e.b.h_2;
import e.b.j_2;
import e.b.l_2;

import java.util.ArrayList;
import java.util.List;

import k.a.b.e.g_2;

public class SongListPresenter extends BasePresenter<MusicResultView> implements SongListContract {
    public SongListPresenter(AppConfig service) {
        super(service);
    }

    public void loadCompletedSongs(SongListEntityDao songListEntityDao) {
        h_2.a((j_2<Object>) emitter -> {
            SongListEntity songListEntity = songListEntityDao.load(AppConstants.SORT_TYPE_ARTIST);
            List<MusicEntity> musicEntities = songListEntity.getMusicEntities();
            List<MusicEntity> finishedSongs = new ArrayList<>();
            for (MusicEntity musicEntity : musicEntities) {
                if (StatusUtil.isCompleted(musicEntity.getUrl(), AppConstants.storagePath,musicEntity.getId())) {
                    finishedSongs.add(musicEntity);
                }
            }
            d_2.a_2<Object> createEmitter = (d_2.a_2) emitter;
            createEmitter.a(finishedSongs);
            createEmitter.b();
        })
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a(view.bindLifecycle())
                .a(new FinishedSongsSubscriber(this, view));

    }

    public void loadUnfinishedSongs(SongListEntityDao songListEntityDao) {
        h_2.a((j_2<Object>) emitter -> {
            SongListEntity songListEntity = songListEntityDao.load(AppConstants.SORT_TYPE_ARTIST);
            List<MusicEntity> musicEntities = songListEntity.getMusicEntities();
            List<MusicEntity> completedSongs = new ArrayList<>();
            for (MusicEntity musicEntity : musicEntities) {
                if (!StatusUtil.isCompleted(musicEntity.getUrl(), AppConstants.storagePath,musicEntity.getId())) {
                    completedSongs.add(musicEntity);
                }
            }
            d_2.a_2<Object> createEmitter = (d_2.a_2) emitter;
            createEmitter.a(completedSongs);
            createEmitter.b();
        })
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a(view.bindLifecycle())
                .a(new UnfinishedSongsSubscriber(this, view));

    }

    public void removeSong(MusicEntity item) {
        h_2.a(item).b(item1 -> {
            k.a.b.a_2 musicDao = daoSession.getMusicEntityDao();
            k.a.b.a_2 dao = daoSession.getSongListEntityDao();
            g_2 musicQuery = musicDao.queryBuilder();
            musicQuery.a.a(MusicEntityDao.Properties.Id.a(item.getId()), new k.a.b.e.i_2[0]);
            List musicEntities = musicQuery.b();
            Long notFound = -1L;
            Long musicId = musicEntities != null && musicEntities.size() != 0 ? ((MusicEntity) musicEntities.get(0)).get_id() : notFound;
            k.a.b.a_2 joinMusicListDao = daoSession.getJoinMusicListDao();
            g_2 joinQuery = joinMusicListDao.queryBuilder();
            joinQuery.a.a(JoinMusicListDao.Properties.LId.a(AppConstants.SORT_TYPE_ARTIST),
                    new k.a.b.e.i_2[]{JoinMusicListDao.Properties.MId.a(musicId)});
            List joinMusicLists = joinQuery.b();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
                joinMusicListDao.delete(joinMusicLists.get(0));
                ((SongListEntity) dao.load(AppConstants.SORT_TYPE_ARTIST)).resetMusicEntities();
            }
            return "";
        })
                .a((l_2<?, ?>) ViewUtils::schedulersTransformer)
                .a(view.bindLifecycle())
                .a(new RemoveSongSubscriber(this, view, true));
    }
}
