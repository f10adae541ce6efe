package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoads;

/**
 * Stand-in for Facebook Audience Network's interstitial (ads are not fetched here). It loads by
 * the rule of every stand-in ad (AdLoads); show() closes it at once.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean success = AdLoads.canLoad(context, placementId);
        AdLoads.post(() -> {
            loaded = success;
            if (success) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, nothing appears on screen: a loaded ad reports displayed and then dismissed
     * together on the next main-looper turn.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdLoads.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
