/*
 * Broadcast receiver built for either the find page or the lock screen. The constructor used
 * decides which one is refreshed on each time tick, which the system sends once a minute.
 */
package app.player.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.box.music.jiemian.activity.ScreenLockActivity;
import com.box.music.jiemian.fragment.main.FindListFragment;

/**
 * On ACTION_TIME_TICK refreshes the find page's day image or the lock screen's clock.
 */
public class TimeTickReceiver extends BroadcastReceiver {

    public FindListFragment fragment;
    public ScreenLockActivity activity;

    public TimeTickReceiver(FindListFragment fragment) {
        this.fragment = fragment;
    }

    public TimeTickReceiver(ScreenLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns here without touching either target.
        if (!Intent.ACTION_TIME_TICK.equals(intent.getAction())) return;
        // Each constructor sets just one of the two fields. Exactly one of these two calls
        // therefore runs per tick, and none if the given target was null.
        if (fragment != null) fragment.updateDayImage();
        if (activity != null) activity.updateTime();
    }
}
