package com.dalnozo.greetingmsg.utility;

import com.google.android.gms.ads.a_2;

/**
 * Installed on secondAdMobInterstitial by AdManager; starts the next load, then opens the screen
 * saved by a show call.
 */
class SecondAdMobClosedListener extends a_2 {
    final AdManager manager;

    SecondAdMobClosedListener(AdManager manager) {
        this.manager = manager;
    }

    // Reload the interstitial and open the pending screen
    @Override
    public void a() {
        manager.loadSecondAdMob();
        if (manager.pendingIntent != null)
            manager.context.startActivity(manager.pendingIntent);
    }
}
