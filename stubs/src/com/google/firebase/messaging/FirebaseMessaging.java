// Stand-in for Firebase Messaging's FirebaseMessaging (com.google.firebase.messaging): subscribes to nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() {
        // Each call gives a new instance, unlike the library's singleton.
        return new FirebaseMessaging();
    }

    public void subscribeToTopic(String topic) {
    }
}
