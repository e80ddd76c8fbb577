// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics): sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // Each call gives a new instance, not one shared instance.
        return new FirebaseAnalytics();
    }
}
