package com.box.music.base;

import android.app.Activity;

import app.util.ActivityStack;

import java.util.Stack;

/**
 * Back press of BaseActivity: finishes the top activity of the app's ActivityStack.
 */
public class BackPressHelper {

    public static void handleBackPress() {
        Stack<Activity> activities = ActivityStack.getInstance().activities;
        if (activities != null && !activities.isEmpty()) {
            activities.peek().finish();
        }
    }
}
