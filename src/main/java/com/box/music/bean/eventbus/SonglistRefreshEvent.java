package com.box.music.bean.eventbus;

/** Song lists changed; subscribers reload them. */
public class SonglistRefreshEvent {
}
