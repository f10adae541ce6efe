package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (not served here): a(String) sets its id, a(a_2)
 * its listener, a(c_2) loads it, a() tells whether it is loaded, b() shows a loaded one.
 */
public class h {
    private final Context context;
    private String adUnitId;
    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        final boolean success = AdLoads.canLoad(context, adUnitId);
        AdLoads.post(() -> {
            loaded = success;
            if (success) {
                listener.d();
            } else {
                listener.a(3);
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdLoads.post(() -> {
            listener.e();
            listener.a();
        });
    }
}
