/*
 * Preloads up to two independent pairs of interstitial ads, each an AdMob ad and a Facebook ad,
 * and shows one before opening a target screen. The constructor's type decides which pairs are
 * created, and each ad starts loading as soon as it is created. showFirst and showSecond store the
 * intent in pendingIntent, then show the AdMob ad if it is ready, else the Facebook ad, else start
 * the intent at once. The listener classes read pendingIntent and context from this object, reload
 * the dismissed ad and then start the stored intent. showFirst needs a manager built with type 0
 * or 2, and showSecond one built with type 1 or 2, because only those types assign the fields each
 * one reads.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class AdManager {
    com.google.android.gms.ads.InterstitialAd firstAdMobInterstitial;
    com.google.android.gms.ads.InterstitialAd secondAdMobInterstitial;
    InterstitialAd firstFacebookInterstitial;
    InterstitialAd secondFacebookInterstitial;
    Context context;
    /**
     * Shared with the four interstitial listeners, which start it when an ad is closed; a null
     * argument to showFirst or showSecond leaves the earlier value in place, so closing an ad then
     * reopens the last stored screen.
     */
    Intent pendingIntent;
    // type 0 prepares the first ad set, 1 the second, 2 both
    public AdManager(Context context, int type) {
        this.context = context;
        // Any type other than 0, 1 or 2 creates no ads at all.
        if (type == 0) {
            initFirstAdMob(context);
            initFirstFacebook(context);
        } else if (type == 1) {
            initSecondAdMob(context);
            initSecondFacebook(context);
        } else if (type == 2) {
            initFirstAdMob(context);
            initFirstFacebook(context);
            initSecondAdMob(context);
            initSecondFacebook(context);
        }
    }

    /**
     * Package-private so FirstAdMobClosedListener can request a fresh ad after one is closed; each
     * call builds a new default AdRequest.
     */
    final void loadFirstAdMob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        firstAdMobInterstitial.loadAd(adRequest);
    }

    private void initFirstAdMob(Context context) {
        firstAdMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        // An exception from setting the unit ID, setting the listener or loading is ignored, which
        // leaves the ad unloaded, so showFirst falls through to the Facebook ad or the intent.
        try {
            firstAdMobInterstitial.setAdUnitId(AdConfig.firstInterstitialAdMobId);
            firstAdMobInterstitial.setAdListener(new FirstAdMobClosedListener(this));
            loadFirstAdMob();
        }catch (Exception s){}
    }

    final void loadSecondAdMob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        secondAdMobInterstitial.loadAd(adRequest);
    }

    private void initSecondAdMob(Context context) {
        secondAdMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        try {
            secondAdMobInterstitial.setAdUnitId(AdConfig.secondInterstitialAdMobId);
            secondAdMobInterstitial.setAdListener(new SecondAdMobClosedListener(this));
            loadSecondAdMob();
        }catch (Exception s){}
    }

    private void initFirstFacebook(Context context) {
        firstFacebookInterstitial = new InterstitialAd(context, AdConfig.firstInterstitialFacebookId);
        firstFacebookInterstitial.setAdListener(new FirstFacebookInterstitialListener(this));
        firstFacebookInterstitial.loadAd();
    }

    private void initSecondFacebook(Context context) {
        secondFacebookInterstitial = new InterstitialAd(context, AdConfig.secondInterstitialFacebookId);
        secondFacebookInterstitial.setAdListener(new SecondFacebookInterstitialListener(this));
        secondFacebookInterstitial.loadAd();
    }

    // Shows an AdMob interstitial, else a Facebook one, else opens the intent directly
    public void showFirst(Intent intent) {
        if (intent != null) {
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = intent;
        }
        // AdMob has priority; the Facebook ad is shown only when the AdMob ad has not finished
        // loading.
        if (firstAdMobInterstitial.isLoaded()) {
            firstAdMobInterstitial.show();
        } else if (firstFacebookInterstitial.isAdLoaded()) {
            firstFacebookInterstitial.show();
        } else if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Same flow as showFirst, using the second pair of ads.
     */
    public void showSecond(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = intent;
        }
        if (secondAdMobInterstitial.isLoaded()) {
            secondAdMobInterstitial.show();
        } else if (secondFacebookInterstitial.isAdLoaded()) {
            secondFacebookInterstitial.show();
        } else if (intent != null)
            context.startActivity(intent);
    }
}
