package com.box.music;

import com.box.music.bean.greendao.MusicEntity;

interface IMusicListener {
    void onPlayingChanged(boolean playing);
    void onTrackChanged(in MusicEntity music);
    void onPlayModeChanged(int mode);
    void onDurationChanged(long duration);
    void onProgressChanged(long position, long buffered, long duration);
}
