/*
 * Starts a fresh AdServer before each test and stops it after, then drives SplashActivity. The
 * tests check how the ids in the server's appconfig answer reach the static AdConfig fields and
 * the row kept by DatabaseHelper. They also check that the splash hands over to MenuActivity
 * exactly once.
 */
package com.dalnozo.greetingmsg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.dalnozo.greetingmsg.TestSupport;
import com.dalnozo.greetingmsg.utility.AdConfig;
import com.dalnozo.greetingmsg.utility.DatabaseHelper;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.clearAdConfig();
        server = AdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunSavesServerIdsAndOpensMenuAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // AdConfig stays empty until the server's answer has been handled, so the first banner id
        // turning non-empty marks that point.
        TestSupport.waitUntil(() -> !AdConfig.firstBannerAdMobId.isEmpty());
        assertEquals("standin-admob-banner-1", AdConfig.firstBannerAdMobId);
        assertEquals("standin-fb-interstitial-2", AdConfig.secondInterstitialFacebookId);
        // Column 3 is expected to hold the fourth id the server sends, admob_inter1, because
        // AdServer.appConfig() writes its keys in AD_KEYS order.
        Cursor saved = splash.dbHelper.getAdConfig();
        saved.moveToFirst();
        assertEquals("standin-admob-interstitial-2", saved.getString(3));

        // The hand-over is timed, so the test waits for the splash to finish rather than idling
        // the looper once.
        TestSupport.waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void malformedAnswerUsesSavedIdsAndEmptyListEmptiesTable() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> !AdConfig.firstBannerAdMobId.isEmpty());
        // Blanking the field first means the next assertion proves the id was read back from the
        // saved row, because a non-JSON answer carries no ids; the row count stays 1.
        AdConfig.firstBannerAdMobId = "";
        new SplashResponseListener(splash).onResponse("<html>Server error</html>");
        assertEquals("standin-admob-banner-1", AdConfig.firstBannerAdMobId);
        assertEquals(1, splash.dbHelper.getAdConfig().getCount());

        // An empty message list removes the saved row but leaves the ids already in AdConfig
        // untouched.
        new SplashResponseListener(splash).onResponse("{\"message\":[]}");
        assertEquals(0, splash.dbHelper.getAdConfig().getCount());
        assertEquals("standin-admob-banner-1", AdConfig.firstBannerAdMobId);
    }

    @Test
    public void loadedInterstitialLeadsToOneMenu() throws Exception {
        // A non-empty interstitial id as the second argument gives the splash an AdMob
        // interstitial that AdLoads lets load, since Robolectric reports a connected network.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertAdIds("b", "admob-interstitial", "b1", "i1", "fb", "fi", "fb1", "fi1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(splash::isFinishing);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Sleeping past the three-second timer and then running the main looper lets any delayed
        // start fire. None may, so the ad's close and the timer together open the menu only once,
        // and loaded must be false afterwards.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.loaded);
    }
}
