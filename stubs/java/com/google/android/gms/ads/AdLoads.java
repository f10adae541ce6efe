package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (ads are not fetched here): the rule every stand-in ad loads by.
 * A load succeeds when the ad has a non-empty id and the device reports a connected network; the
 * result is posted to the main looper, never delivered inside the load call.
 */
public final class AdLoads {

    private AdLoads() {
    }

    public static boolean canLoad(Context context, String id) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return id != null && !id.isEmpty() && info != null && info.isConnected();
    }

    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
