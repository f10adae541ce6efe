/*
 * AdMob banner listener used by loadFirstBanner, whose only active callback swaps the failed AdMob
 * banner for a Facebook banner in the loader's container when a first Facebook banner ID is
 * configured.
 */
package com.dalnozo.greetingmsg.utility;

import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;

class BannerAdFallbackListener extends AdListener {
    final BannerAdLoader owner;

    BannerAdFallbackListener(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

    }

    // On load failure, replace the AdMob banner with a Facebook banner
    @Override
    public void onAdFailedToLoad(int error) {
        // With an empty Facebook ID nothing changes, and the failed AdMob view stays in the
        // container.
        if (!AdConfig.firstBannerFacebookId.isEmpty()) {
            ((RelativeLayout) owner.container).removeAllViews();
            // The container was cleared on the line above, so the Facebook banner becomes its only
            // child.
            AdView adView = new AdView(owner.context, AdConfig.firstBannerFacebookId, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) owner.container).addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }
}
