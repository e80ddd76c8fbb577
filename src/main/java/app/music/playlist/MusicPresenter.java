/*
 * Backs a lyric player view: it loads cached lyric objects from disk, checks and flips whether a
 * track is in the favorite or download list stored with greenDAO, downloads files into the lyric
 * directory and writes lyric text there. Each call wraps its work in an RxJava Observable, passes
 * it through ViewUtils.applySchedulers and the view's bindLifecycle, and hands the single result
 * to a subscriber built with this presenter and the view. List membership is a JoinMusicList row
 * pairing a list id (LId) with the track's database key _id (MId). That key is found by first
 * looking the track up by its Id. The view and daoSession fields are inherited.
 */
package app.music.playlist;

import app.config.AppConstants;
import app.contract.BarePageContract;
import app.contract.LyricPlayerView;
import app.net.AppConfig;
import app.music.bridge.DownloadProgressListener;
import app.mvp.base.BasePresenter;
import app.util.DiskCache;
import app.util.ViewUtils;
import app.util.DeviceUtils;

import com.box.music.base.BaseApp;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.liulishuo.okdownload.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MusicPresenter extends BasePresenter<LyricPlayerView> implements BarePageContract {
  public MusicPresenter(AppConfig config) {
    super(config);
  }

  /**
   * Emits one LrcEntity to LrcCacheSubscriber. It is the object deserialized from the url's cache
   * file, or a placeholder built with true when there is no cache, the file is missing or expired,
   * or reading or deserializing fails.
   */
  public void loadLyric(final String url) {
    try {
      DiskCache cacheHelper = DiskCache.getInstance(view.getViewContext());
      Observable
          .create((ObservableOnSubscribe<Object>) emitter -> {
            Object cachedObject = null;
            // A null DiskCache leaves cachedObject null, so the placeholder is emitted.
            if (cacheHelper != null) {
              byte[] lrcBytes = null;
              RandomAccessFile rc = null;
              boolean expired = false;
              try {
                File lrcFile = cacheHelper.diskStore.fileFor(url);
                if (lrcFile.exists()) {
                  rc = new RandomAccessFile(lrcFile, "r");
                  byte[] buffer = new byte[(int) rc.length()];
                  rc.read(buffer);
                  // The bytes fall into three cases: expired entries are only flagged; entries
                  // with a date prefix keep the bytes after the first space, e.g. with the space
                  // at index 10 the payload runs from byte 11 to the end; anything else is used
                  // whole.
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
                // Runs on both success and failure, so the file handle is not left open.
                if (rc != null) {
                  try {
                    rc.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              }
              if (expired) {
                // lrcFile is scoped to the try block, so the path is resolved again for the
                // delete.
                cacheHelper.diskStore.fileFor(url).delete();
              }
              // The payload is a Java-serialized object; any failure here leaves cachedObject
              // null.
              if (lrcBytes != null) {
                ByteArrayInputStream bais = null;
                ObjectInputStream ois = null;
                try {
                  bais = new ByteArrayInputStream(lrcBytes);
                  ois = new ObjectInputStream(bais);
                  cachedObject = ois.readObject();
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
                  if (ois != null) {
                    try {
                      ois.close();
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
            emitter.onNext(lrcCache);
            emitter.onComplete();
          })
          .compose(ViewUtils::applySchedulers)
          .compose(view.bindLifecycle())
          .subscribe(new LrcCacheSubscriber(this, view, url, cacheHelper));
    } catch (Exception e) {

    }
  }

  /**
   * Emits true only when a MusicEntity row has the item's Id and a join row links that row's _id
   * to FAVORITE_LIST_ID. A track missing from the table counts as not collected.
   */
  public void checkInSonglist(MusicEntity item) {
    Observable.just(item)
        .map(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          QueryBuilder query = dao.queryBuilder();
          query.where(MusicEntityDao.Properties.Id.eq(item.getId()));
          List<MusicEntity> list = query.list();
          if (list != null && list.size() != 0) {
            // If several rows share the Id, only the first is checked.
            MusicEntity destEntity = list.get(0);
            Long mid = destEntity.get_id();
            JoinMusicListDao joinDao = daoSession.getJoinMusicListDao();
            QueryBuilder joinQuery = joinDao.queryBuilder();
            joinQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITE_LIST_ID),
                JoinMusicListDao.Properties.MId.eq(mid));
            List<JoinMusicList> joinMusicLists = joinQuery.list();
            if (joinMusicLists != null && joinMusicLists.size() != 0) {
              return true;
            } else {
              return false;
            }
          } else {
            return false;
          }
        })
        .compose(ViewUtils::applySchedulers)
        .compose(view.bindLifecycle())
        .subscribe(new CollectedStateSubscriber(this, view));
  }

  /**
   * Does the same lookup as checkInSonglist but against DOWNLOAD_LIST_ID. A hit also marks the
   * passed item as downloaded; a miss leaves its flag unchanged.
   */
  public void checkDownloaded(MusicEntity item) {
    Observable.just(item)
        .map(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          QueryBuilder query = dao.queryBuilder();
          query.where(MusicEntityDao.Properties.Id.eq(item.getId()));
          List<MusicEntity> list = query.list();
          if (list != null && list.size() != 0) {
            MusicEntity destEntity = list.get(0);
            Long mid = destEntity.get_id();
            JoinMusicListDao joinDao = daoSession.getJoinMusicListDao();
            QueryBuilder joinQuery = joinDao.queryBuilder();
            joinQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOAD_LIST_ID),
                JoinMusicListDao.Properties.MId.eq(mid));
            List<JoinMusicList> joinMusicLists = joinQuery.list();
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
        .compose(ViewUtils::applySchedulers)
        .compose(view.bindLifecycle())
        .subscribe(new DownloadCheckSubscriber(this, view));
  }

  /**
   * Queues an okdownload task that saves url into the lyric directory as name.
   * setPassIfAlreadyCompleted(false) downloads again even when the file is already complete.
   * Progress arrives on the UI thread at most every 20 ms, through a DownloadProgressListener
   * built around a CallbackAdapter for this presenter.
   */
  public void startDownload(String name, String url) {
    new DownloadTask.Builder(url, DeviceUtils.getLyricDir(), name)
        .setAutoCallbackToUIThread(true)
        .setPassIfAlreadyCompleted(false)
        .setMinIntervalMillisCallbackProcess(20)
        .build()
        .enqueue(new DownloadProgressListener(new CallbackAdapter(this)));
  }

  /**
   * Flips the item's favorite membership and emits the new state to CollectedStateSubscriber: true
   * after adding, false after removing. A track not yet stored is inserted first with
   * isLocalSonglist set, and the row id returned by insertOrReplace becomes mid.
   */
  public void toggleLocalSonglist(MusicEntity item) {
    Observable.just(item)
        .map(entity -> {
          MusicEntityDao dao = daoSession.getMusicEntityDao();
          QueryBuilder query = dao.queryBuilder();
          query.where(MusicEntityDao.Properties.Id.eq(item.getId()));
          List<MusicEntity> list = query.list();
          // Stays true unless the removal branch below runs.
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
          QueryBuilder joinQuery = joinDao.queryBuilder();
          joinQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITE_LIST_ID),
              JoinMusicListDao.Properties.MId.eq(mid));
          List<JoinMusicList> joinMusicLists = joinQuery.list();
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
          QueryBuilder songlistQuery = songlistDao.queryBuilder();
          // The favorite list's SongListEntity has _id equal to FAVORITE_LIST_ID, the same value
          // used as LId. Its row must already exist for get(0).
          songlistQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.FAVORITE_LIST_ID));
          List<SongListEntity> entities = songlistQuery.list();
          SongListEntity songlist = entities.get(0);
          // Dropping the cached to-many list makes the next getter query the join table again, so
          // the add or remove above shows up.
          songlist.resetMusicEntities();//重置本地收藏歌单的歌曲列表
          return collect;
        })
        .compose(ViewUtils::applySchedulers)
        .compose(view.bindLifecycle())
        .subscribe(new CollectedStateSubscriber(this, view));
  }

  /**
   * Writes lrcContent to a file named after the item's Id in the lyric directory, then emits true
   * to BoolSubscriber, or false on any exception. A null item or an existing file makes this a
   * no-op, so this method never replaces saved lyrics.
   */
  public void saveToFile(String lrcContent, MusicEntity item) {
    if (item == null) {
      return;
    }
    File file = new File(DeviceUtils.getLyricDir() + item.getId());
    if (file.exists()) {
      return;
    }
    Observable.just(lrcContent)
        .map(lrc -> {
          boolean bResult = false;
          try {
            String filePath = DeviceUtils.getLyricDir() + item.getId();
            File file1 = new File(filePath);
            if (!file1.exists()) {
              file1.createNewFile();
            }
            // In rwd mode content updates are written to storage synchronously. Seeking to the end
            // appends, and for a freshly created file that is offset 0.
            try (RandomAccessFile rf = new RandomAccessFile(file1, "rwd")) {
              rf.seek(file1.length());
              rf.write(lrc.getBytes());
            }
            bResult = true;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return bResult;
        })
        .compose(ViewUtils::applySchedulers)
        .compose(view.bindLifecycle())
        .subscribe(new BoolSubscriber(this, view));
  }
}
