/*
 * Facebook listener for the second interstitial, whose only active callback reloads the ad on
 * dismissal and then starts AdManager's pending intent.
 */
package com.dalnozo.greetingmsg.utility;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SecondFacebookInterstitialListener implements InterstitialAdListener {
    final AdManager manager;

    SecondFacebookInterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loads again on the same InterstitialAd object, so showSecond can show it next time.
        manager.secondFacebookInterstitial.loadAd();
        if (manager.pendingIntent != null)
            manager.context.startActivity(manager.pendingIntent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
