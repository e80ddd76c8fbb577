/*
 * Bound service that downloads tracks with OkDownload, one task per song id, kept in taskMap.
 * addTask makes sure the track has a MUSIC_ENTITY row and a join row in the download list, resets
 * that list's cached tracks, then starts the task. On completion, the stored rows are flagged as
 * downloaded before DownloadBroadcaster's own completion runs. The static accessors expose the
 * listener list and task map to the binder stub.
 */
package com.box.music.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import app.config.AppConstants;
import app.music.bridge.DownloadBroadcaster;
import app.music.bridge.DownloadProgressListener;
import app.music.bridge.DownloadServiceStub;

import com.box.music.IDownloadListener;
import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.JoinMusicList;
import com.box.music.bean.greendao.JoinMusicListDao;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.MusicEntityDao;
import com.liulishuo.okdownload.DownloadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载服务：每首歌一个 OkDownload 任务，以歌曲 id 为键和文件名，并记入下载歌单
 */
public class DService extends Service {
    public RemoteCallbackList<IDownloadListener> listenerList = new RemoteCallbackList<>();
    public Map<String, DownloadTask> taskMap = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadServiceStub(this);
    }

    public static RemoteCallbackList<IDownloadListener> getListenerList(DService service) {
        return service.listenerList;
    }

    public static Map<String, DownloadTask> getTaskMap(DService service) {
        return service.taskMap;
    }

    public static void addTasks(DService service, List<MusicEntity> musics) {
        for (MusicEntity music : musics) addTask(service, music);
    }

    public static void addTask(DService service, MusicEntity music) {
        DaoSession session = BaseApp.getInstance().getDaoSession();
        MusicEntityDao dao = session.getMusicEntityDao();
        // Looks up existing rows by server id so a song that is already stored is not inserted
        // twice; the first match's _id is used.
        List<MusicEntity> stored = dao.queryBuilder().where(MusicEntityDao.Properties.Id.eq(music.getId())).list();
        Long mId = stored.isEmpty() ? dao.insert(music) : stored.get(0).get_id();
        JoinMusicListDao joinDao = session.getJoinMusicListDao();
        if (joinDao.queryBuilder().where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOAD_LIST_ID), JoinMusicListDao.Properties.MId.eq(mId)).count() == 0) {
            // Adds the join row only when none exists, so repeated downloads of one song keep a
            // single entry in the download list.
            joinDao.insert(new JoinMusicList(null, AppConstants.DOWNLOAD_LIST_ID, mId));
            // Clears the list's cached tracks so the next getMusicEntities sees the new row; the
            // download list row must exist, because load's result is used without a null check.
            session.getSongListEntityDao().load(AppConstants.DOWNLOAD_LIST_ID).resetMusicEntities();
        }
        startTask(service, music);
    }

    public static void startTask(DService service, MusicEntity music) {
        DownloadTask task = new DownloadTask.Builder(music.getUrl(), AppConstants.storagePath, music.getId()).build();
        // Putting the same id again replaces the map entry and drops the reference to any earlier
        // task for that song.
        service.taskMap.put(music.getId(), task);
        task.enqueue(new DownloadProgressListener(new DownloadBroadcaster(service) {
            @Override
            public void onComplete(String id) {
                // marked finished, so PlayService plays the song from its file
                MusicEntityDao dao = BaseApp.getInstance().getDaoSession().getMusicEntityDao();
                for (MusicEntity stored : dao.queryBuilder().where(MusicEntityDao.Properties.Id.eq(id)).list()) {
                    stored.setIsDownload(true);
                    dao.update(stored);
                }
                super.onComplete(id);
            }
        }));
    }

    public static void removeTask(DService service, MusicEntity music) {
        // Unknown ids are ignored; a task that is found is removed from the map and then
        // cancelled.
        DownloadTask task = service.taskMap.remove(music.getId());
        if (task != null) task.cancel();
    }

    public static void cancelAll(DService service) {
        // Cancels every task, then empties the map so no stale task references remain.
        for (DownloadTask task : service.taskMap.values()) task.cancel();
        service.taskMap.clear();
    }
}
