package com.box.music.bean.eventbus;

/** The search history changed; subscribers reload it. */
public class HistoryRefreshEvent {
}
