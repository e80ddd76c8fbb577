/*
 * Back handling that reads ActivityTracker's shared activities list and finishes the last entry in
 * it.
 */
package com.box.music.base;

import android.app.Activity;

import app.player.ActivityTracker;

import java.util.List;

/**
 * Back press of BaseActivity: finishes the screen that received it, the newest activity not yet
 * destroyed. ActivityStack's top may be another one, since finishAllExcept takes the screens it
 * finishes off that stack before they are destroyed.
 */
public class BackPressHelper {

    public static void handleBackPress() {
        List<Activity> activities = ActivityTracker.getInstance().activities;
        // When the list is empty, no tracked screen is finished and get(size - 1) is never reached
        // with a size of 0.
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }
}
