package com.box.music;

import com.box.music.IDownloadListener;
import com.box.music.bean.greendao.MusicEntity;

interface IDownloadAidlInterface {
    void addTasks(in List<MusicEntity> musics);
    void removeTask(in MusicEntity key);
    boolean isTaskActive(in MusicEntity musicEntity);
    List<MusicEntity> getTasks();
    void cancelAll();
    void addTask(in MusicEntity task);
    void pauseTask(in MusicEntity key);
    void addListener(IDownloadListener listener);
    void startTask(in MusicEntity musicEntity);
    void removeListener(IDownloadListener listener);
}
