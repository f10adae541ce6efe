/*
 * Leaves the splash for the menu: it starts the menu activity and finishes the splash, so back
 * navigation does not return to it.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;

class SplashFinishRunnable implements Runnable {

    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.context,
                MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
