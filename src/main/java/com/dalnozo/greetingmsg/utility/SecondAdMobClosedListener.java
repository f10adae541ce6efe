/*
 * AdMob listener that, when the second interstitial is closed, requests a new ad and then starts
 * the intent stored in AdManager.
 */
package com.dalnozo.greetingmsg.utility;

import com.google.android.gms.ads.AdListener;

class SecondAdMobClosedListener extends AdListener {
    final AdManager manager;

    SecondAdMobClosedListener(AdManager manager) {
        this.manager = manager;
    }

    // Reload the interstitial and open the pending screen
    @Override
    public void onAdClosed() {
        // Reloading first keeps an ad available for the next showSecond call.
        manager.loadSecondAdMob();
        if (manager.pendingIntent != null)
            manager.context.startActivity(manager.pendingIntent);
    }
}
