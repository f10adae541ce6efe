/*
 * Reacts to the splash interstitial: if it loads before the splash timer fires, the timer is
 * cancelled and the ad shown, and closing it opens the menu.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

	final SplashActivity activity;
	
	SplashAdListener(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		Intent intent = new Intent(activity.context,
                MenuActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The timer task sets loaded before it navigates, so an ad that loads later is not shown.
        if(!activity.loaded){
            activity.timer.cancel();
            activity.interstitialAd.show();
        }
    }
}
