package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's instance id service (not served here): a start is a token refresh,
 * which calls a().
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirebaseInstanceId.context = getApplicationContext();
        a();
        return START_NOT_STICKY;
    }

    public void a() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
