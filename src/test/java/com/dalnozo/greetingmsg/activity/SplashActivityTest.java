package com.dalnozo.greetingmsg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.dalnozo.greetingmsg.Waits;
import com.dalnozo.greetingmsg.utility.AdConfig;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunSavesServerIdsAndOpensMenuAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until(() -> !AdConfig.firstBannerAdMobId.isEmpty());
        assertEquals("standin-admob-banner-1", AdConfig.firstBannerAdMobId);
        assertEquals("standin-fb-interstitial-2", AdConfig.secondInterstitialFacebookId);
        Cursor saved = splash.dbHelper.getAdConfig();
        saved.moveToFirst();
        assertEquals("standin-admob-interstitial-2", saved.getString(3));

        Waits.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }
}
