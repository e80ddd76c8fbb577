package app.music.playlist;

import app.config.AppConstants;
import app.contract.LyricPlayerPresenter;
import app.contract.LyricPlayerView;
import app.core.AppConfig;
import app.music.bridge.DownloadProgressListener;
import app.mvp.base.BasePresenter;
import app.util.DiskCache;
import app.util.ViewUtils;
import base.util.DeviceUtils;

import com.box.music.base.BaseApp;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.liulishuo.okdownload.DownloadTask;

import e.b.e.e.c.d_2;
import e.b.h_2;
import e.b.j_2;
import e.b.l_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.util.List;

import k.a.b.e.g_2;
import k.a.b.e.i_2;

public class MusicPresenter extends BasePresenter<LyricPlayerView> implements LyricPlayerPresenter {
  public MusicPresenter(AppConfig config) {
    super(config);
  }

  public void loadLyric(final String url) {
    try {
      DiskCache cacheHelper = DiskCache.getInstance(view.getViewContext());
      h_2
          .a((j_2<Object>) emitter -> {
            Object cachedObject = null;
            if (cacheHelper != null) {
              byte[] lrcBytes = null;
              RandomAccessFile rc = null;
              boolean expired = false;
              try {
                File lrcFile = cacheHelper.cacheManager.getFile(url);
                if (lrcFile.exists()) {
                  rc = new RandomAccessFile(lrcFile, "r");
                  byte[] buffer = new byte[(int) rc.length()];
                  rc.read(buffer);
                  if (DeviceUtils.isExpired(buffer)) {
                    //过期的缓存在关闭文件后删除
                    expired = true;
                  } else if (DeviceUtils.hasDatePrefix(buffer)) {
                    int spaceIndex = DeviceUtils.indexOf(buffer, ' ');
                    lrcBytes = DeviceUtils.copyOfRange(buffer, spaceIndex + 1, buffer.length);
                  } else {
                    lrcBytes = buffer;
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              } finally {
                if (rc != null) {
                  try {
                    rc.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              }
              if (expired) {
                cacheHelper.cacheManager.getFile(url).delete();
              }
              if (lrcBytes != null) {
                ByteArrayInputStream bais = null;
                ObjectInputStream oos = null;
                try {
                  bais = new ByteArrayInputStream(lrcBytes);
                  oos = new ObjectInputStream(bais);
                  cachedObject = oos.readObject();
                } catch (Exception e) {
                  e.printStackTrace();
                } finally {
                  if (bais != null) {
                    try {
                      bais.close();
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }
                  if (oos != null) {
                    try {
                      oos.close();
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }
                }
              }
            }
            LrcEntity lrcCache = (LrcEntity) cachedObject;
            if (lrcCache == null) {
              lrcCache = new LrcEntity(true);//由于要求不能为null 给予一个空实现 依靠标志判断
            }
            d_2.a_2<Object> createEmitter = (d_2.a_2<Object>) emitter;
            createEmitter.a(lrcCache);
            createEmitter.b();
          })
          .a((l_2<?, ?>) ViewUtils::applySchedulers)
          .a(view.bindLifecycle())
          .a(new LrcCacheSubscriber(this, view, url, cacheHelper));
    } catch (Exception e) {

    }
  }

  public void checkInSonglist(MusicEntity item) {
    h_2.a(item)
        .b(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          g_2 query = dao.queryBuilder();
          query.a.a(MusicEntityDao.Properties.Id.a(item.getId()), new i_2[0]);
          List<MusicEntity> list = query.b();
          if (list != null && list.size() != 0) {
            MusicEntity destEntity = list.get(0);
            Long mid = destEntity.get_id();
            JoinMusicListDao joinDao = daoSession.getJoinMusicListDao();
            g_2 joinQuery = joinDao.queryBuilder();
            joinQuery.a.a(JoinMusicListDao.Properties.LId.a(AppConstants.FAVORITE_LIST_ID),
                new i_2[] {JoinMusicListDao.Properties.MId.a(mid)});
            List<JoinMusicList> joinMusicLists = joinQuery.b();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
              return true;
            } else {
              return false;
            }
          } else {
            return false;
          }
        })
        .a((l_2<?, ?>) ViewUtils::applySchedulers)
        .a(view.bindLifecycle())
        .a(new SetLoadingSubscriber(this, view));
  }

  public void checkDownloaded(MusicEntity item) {
    h_2.a(item)
        .b(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          g_2 query = dao.queryBuilder();
          query.a.a(MusicEntityDao.Properties.Id.a(item.getId()), new i_2[0]);
          List<MusicEntity> list = query.b();
          if (list != null && list.size() != 0) {
            MusicEntity destEntity = list.get(0);
            Long mid = destEntity.get_id();
            JoinMusicListDao joinDao = daoSession.getJoinMusicListDao();
            g_2 joinQuery = joinDao.queryBuilder();
            joinQuery.a.a(JoinMusicListDao.Properties.LId.a(AppConstants.DOWNLOAD_LIST_ID),
                new i_2[] {JoinMusicListDao.Properties.MId.a(mid)});
            List<JoinMusicList> joinMusicLists = joinQuery.b();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
              item.setIsDownload(true);
              return true;
            } else {
              return false;
            }
          } else {
            return false;
          }
        })
        .a((l_2<?, ?>) ViewUtils::applySchedulers)
        .a(view.bindLifecycle())
        .a(new SetVisibleSubscriber(this, view));
  }

  public void startDownload(String name, String url) {
    new DownloadTask.Builder(url, DeviceUtils.getDownloadDir(), name)
        .setAutoCallbackToUIThread(true)
        .setPassIfAlreadyCompleted(false)
        .setMinIntervalMillisCallbackProcess(20)
        .build()
        .enqueue(new DownloadProgressListener(new CallbackAdapter(this)));
  }

  public void toggleLocalSonglist(MusicEntity item) {
    h_2.a(item)
        .b(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          g_2 query = dao.queryBuilder();
          query.a.a(MusicEntityDao.Properties.Id.a(item.getId()), new i_2[0]);
          List<MusicEntity> list = query.b();
          boolean collect = true;
          Long mid;
          if (list != null && list.size() != 0) {
            MusicEntity destEntity = list.get(0);
            mid = destEntity.get_id();
          } else {
            //没有就被添加
            item.setIsLocalSonglist(true);
            mid = dao.insertOrReplace(item);
          }
          JoinMusicListDao joinDao = daoSession.getJoinMusicListDao();
          g_2 joinQuery = joinDao.queryBuilder();
          joinQuery.a.a(JoinMusicListDao.Properties.LId.a(AppConstants.FAVORITE_LIST_ID),
              new i_2[] {JoinMusicListDao.Properties.MId.a(mid)});
          List<JoinMusicList> joinMusicLists = joinQuery.b();
          if (joinMusicLists != null && joinMusicLists.size() != 0) {
            //有就移除
            joinDao.delete(joinMusicLists.get(0));
            collect = false;
          } else {
            //没有就被添加
            JoinMusicList joinMusicList = new JoinMusicList();
            joinMusicList.setLId(AppConstants.FAVORITE_LIST_ID);
            joinMusicList.setMId(mid);
            joinDao.insert(joinMusicList);
          }
          SongListEntityDao songlistDao = BaseApp.getInstance().getDaoSession().getSongListEntityDao();
          g_2 songlistQuery = songlistDao.queryBuilder();
          songlistQuery.a.a(SongListEntityDao.Properties._id.a(AppConstants.FAVORITE_LIST_ID), new i_2[0]);
          List<SongListEntity> entities = songlistQuery.b();
          SongListEntity songlist = entities.get(0);
          songlist.resetMusicEntities();//重置本地收藏歌单的歌曲列表
          return collect;
        })
        .a((l_2<?, ?>) ViewUtils::applySchedulers)
        .a(view.bindLifecycle())
        .a(new SetEmptySubscriber(this, view));
  }

  public void saveToFile(String lrcContent, MusicEntity item) {
    if (item == null) {
      return;
    }
    File file = new File(DeviceUtils.getDownloadDir() + item.getId());
    if (file.exists()) {
      return;
    }
    h_2.a(lrcContent)
        .b(lrc -> {
          boolean bResult = false;
          try {
            String filePath = DeviceUtils.getDownloadDir() + item.getId();
            File file1 = new File(filePath);
            if (!file1.exists()) {
              file1.createNewFile();
            }
            RandomAccessFile rf = new RandomAccessFile(file1, "rwd");
            rf.seek(file1.length());
            rf.write(lrc.getBytes());
            rf.close();
            bResult = true;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return bResult;
        })
        .a((l_2<?, ?>) ViewUtils::applySchedulers)
        .a(view.bindLifecycle())
        .a(new BoolSubscriber(this, view));
  }
}
