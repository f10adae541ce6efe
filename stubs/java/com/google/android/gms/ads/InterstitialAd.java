package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (ads are not fetched here): show() opens and
 * closes a loaded one at once.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean success = AdLoads.canLoad(context, adUnitId);
        AdLoads.post(() -> {
            loaded = success;
            if (success) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, no ad is drawn: a loaded one reports opened and then closed together on the
     * next main-looper turn, with no user action.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdLoads.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
