package com.box.music;

import com.box.music.IMusicListener;
import com.box.music.bean.greendao.MusicEntity;

interface IMyAidlInterface {
    void removeMusic(in MusicEntity music);
    MusicEntity getCurrentMusic();
    long getBufferedPosition();
    int getPlayMode();
    MusicEntity getNextMusic();
    long getCurrentPosition();
    long getDuration();
    void seekTo(long position);
    void unregisterListener(IMusicListener listener);
    void playMusic(in MusicEntity music);
    boolean togglePlayback();
    boolean isPlaying();
    List<MusicEntity> getPlayList();
    MusicEntity pickMusic(in List<MusicEntity> playlist, int playIndex);
    void registerListener(IMusicListener listener);
    void setCountdown(long position);
    long getCountdown();
    int switchPlayMode();
    MusicEntity getPreviousMusic();
}
