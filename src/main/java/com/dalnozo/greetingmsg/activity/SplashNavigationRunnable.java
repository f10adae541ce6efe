/*
 * Navigates from the splash to the menu through the timer task's activity; the timer task posts it
 * to the UI thread when the splash wait ends.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;

class SplashNavigationRunnable implements Runnable {

    final SplashTimerTask timerTask;

    SplashNavigationRunnable(SplashTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(timerTask.activity.context,
                MenuActivity.class);
        timerTask.activity.startActivity(intent);
        timerTask.activity.finish();
    }
}
