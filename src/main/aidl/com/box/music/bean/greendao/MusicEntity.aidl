package com.box.music.bean.greendao;

parcelable MusicEntity;
