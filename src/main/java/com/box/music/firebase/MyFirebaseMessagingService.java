/*
 * Receives Firebase Cloud Messaging messages and only logs them: the sender first, then the data
 * payload when it has any entries, and the notification body when a notification part is present.
 */
package com.box.music.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("jfy", "======From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.e("jfy", "======Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.e("jfy", "======Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
