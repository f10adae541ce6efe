package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not served here): each intent it is started
 * with reaches a(c) as a message.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a(new c(intent == null ? null : intent.getExtras()));
        return START_NOT_STICKY;
    }

    public void a(c message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
