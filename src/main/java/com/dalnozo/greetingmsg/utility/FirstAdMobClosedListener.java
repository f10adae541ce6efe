/*
 * AdMob listener that, when the first interstitial is closed, requests a new ad and then starts
 * the intent stored in AdManager.
 */
package com.dalnozo.greetingmsg.utility;

import com.google.android.gms.ads.AdListener;

class FirstAdMobClosedListener extends AdListener {
    final AdManager manager;

    FirstAdMobClosedListener(AdManager manager) {
        this.manager = manager;
    }

    // Reload the interstitial and open the pending screen
    @Override
    public void onAdClosed() {
        // The reload comes first so that a later showFirst call can find a loaded ad again.
        manager.loadFirstAdMob();
        if (manager.pendingIntent != null)
            manager.context.startActivity(manager.pendingIntent);
    }
}
