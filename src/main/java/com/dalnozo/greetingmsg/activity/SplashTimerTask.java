/*
 * Ends the splash wait on the timer thread: it flags the splash as loaded so a late ad is skipped,
 * then posts menu navigation to the UI thread.
 */
package com.dalnozo.greetingmsg.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loaded = true;
        activity.runOnUiThread(new SplashNavigationRunnable(this));
    }
}
