/*
 * Process-wide registry of live activities. register installs lifecycle callbacks on the
 * Application that log each activity, add it when it is created and remove it when it is
 * destroyed, so the activities list mirrors the ones currently alive. The single instance is
 * reached through getInstance.
 */
package app.player;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.box.music.bean.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    public final ArrayList<MusicEntity> musicEntities = new ArrayList();
    public final List<Activity> activities = new ArrayList();

    /**
     * Keeps the instance in a nested class, so it is built when getInstance first touches Holder;
     * JVM class initialization makes that thread-safe.
     */
    public static class Holder {
        public static ActivityTracker instance = new ActivityTracker();
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private LifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Log.i("Activity", "onCreate: " + activity.getClass().getSimpleName());
            ActivityTracker.this.activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.i("Activity", "onDestroy: " + activity.getClass().getSimpleName());
            ActivityTracker.this.activities.remove(activity);
        }
    }

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return Holder.instance;
    }

    /**
     * Each call registers another callbacks object, so calling it twice adds every created
     * activity twice, and each destroy then removes one copy per registration.
     */
    public void register(Application application) {
        application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }
}
