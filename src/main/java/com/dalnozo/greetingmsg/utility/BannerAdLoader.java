/*
 * Fills a caller-supplied container with one banner, using AdConfig IDs to pick the network. An
 * AdMob ID wins when it is set, and its listener falls back to Facebook if the load fails; with
 * only a Facebook ID, that banner is used directly. When both IDs for a slot are empty, the method
 * does nothing. The listeners read context and container from this object to build the fallback.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class BannerAdLoader {
    /**
     * container must be a RelativeLayout, because every load path and both fallback listeners cast
     * it to one.
     */
    public BannerAdLoader(Context context, View container) {
        this.context = context;
        this.container = container;
    }

    Context context;
    View container;

    /**
     * Holds only the AdMob banner from the latest load call; each call replaces the reference.
     */
    com.google.android.gms.ads.AdView bannerView;

    // Shows an AdMob banner if configured, otherwise a Facebook banner
    public void loadFirstBanner() {
        if (!AdConfig.firstBannerAdMobId.isEmpty()) {
            // This branch adds the new banner without clearing the container, unlike the Facebook
            // branch, so views already in it stay.
            bannerView = new com.google.android.gms.ads.AdView(context);
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerView.setAdUnitId(AdConfig.firstBannerAdMobId);
            ((RelativeLayout) container).addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            // If this load fails, BannerAdFallbackListener clears the container and adds a
            // Facebook banner with the first Facebook ID.
            bannerView.setAdListener(new BannerAdFallbackListener(this));
        } else if (!AdConfig.firstBannerFacebookId.isEmpty()) {
            ((RelativeLayout) container).removeAllViews();
            // Reached only when the AdMob ID is empty, so no fallback listener is involved on this
            // path.
            AdView adView = new AdView(context, AdConfig.firstBannerFacebookId, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) container).addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Same selection as loadFirstBanner, using the second IDs and SecondaryBannerAdListener as the
     * failure fallback.
     */
    public void loadSecondBanner() {
        if (!AdConfig.secondBannerAdMobId.isEmpty()) {
            bannerView = new com.google.android.gms.ads.AdView(context);
            bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerView.setAdUnitId(AdConfig.secondBannerAdMobId);
            ((RelativeLayout) container).addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new SecondaryBannerAdListener(this));
        } else if (!AdConfig.secondBannerFacebookId.isEmpty()) {
            ((RelativeLayout) container).removeAllViews();
            AdView adView = new AdView(context, AdConfig.secondBannerFacebookId, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) container).addView(adView);
            adView.loadAd();
        }
    }
}
