package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (ads are not fetched here): the callbacks that the
 * app's listeners override.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
