package com.dalnozo.greetingmsg.utility;

import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.a_2;

/**
 * Attached to the first AdMob banner by BannerAdLoader.loadFirstBanner; uses the loader's
 * package-visible context and container.
 */
class BannerAdFallbackListener extends a_2 {
    final BannerAdLoader owner;

    BannerAdFallbackListener(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {

    }

    // On load failure, replace the AdMob banner with a Facebook banner
    @Override
    public void a(int error) {
        // An empty Facebook id means no fallback, and the failed AdMob view stays in the
        // container.
        if (!AdConfig.firstBannerFacebookId.isEmpty()) {
            ((RelativeLayout) owner.container).removeAllViews();
            AdView adView = new AdView(owner.context, AdConfig.firstBannerFacebookId, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) owner.container).addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
