/*
 * Checks how AdManager and BannerAdLoader choose between AdMob and Facebook ads. Every ad here
 * loads by the AdLoads rule: it needs a non-empty id and a connected network. Loads, failures and
 * closes all arrive as posts to the main looper, so nothing happens until idle() runs those posts.
 * A test turns the network off through the shadow ConnectivityManager to make the next load fail.
 */
package com.dalnozo.greetingmsg.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.TestSupport;
import com.dalnozo.greetingmsg.activity.ImageMsgActivity;
import com.dalnozo.greetingmsg.activity.MenuActivity;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void clearAdConfig() throws Exception {
        TestSupport.clearAdConfig();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuTileShowsLoadedInterstitialThenOpensListOnce() {
        // With an interstitial id set, the tile's click starts nothing at once; the ad's load,
        // show and close arrive only through the looper, and then ImageMsgActivity starts exactly
        // once.
        AdConfig.firstInterstitialAdMobId = "admob-interstitial";
        MenuActivity menu = TestSupport.launchMenu();
        ShadowActivity shadow = shadowOf(menu);
        menu.findViewById(R.id.imageMsg).performClick();
        assertNull(shadow.getNextStartedActivity());
        idle();
        assertEquals(ImageMsgActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void interstitialOrderIsAdMobThenFacebookThenScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent screen = new Intent(activity, MenuActivity.class);
        // With no ids, both loads fail once idle() delivers their results.
        AdManager noAds = new AdManager(activity, 0);
        idle();
        // With nothing loaded and no screen asked for, nothing starts; given a screen, it starts
        // at once without an ad.
        noAds.showFirst(null);
        assertNull(shadow.getNextStartedActivity());
        noAds.showFirst(screen);
        assertEquals(screen, shadow.getNextStartedActivity());

        AdConfig.firstInterstitialAdMobId = "admob-interstitial";
        AdConfig.firstInterstitialFacebookId = "fb-interstitial";
        // With both ids set, both ads load on idle(). AdMob is shown first, Facebook stays loaded,
        // and the screen opens only when AdMob's posted close runs.
        AdManager ads = new AdManager(activity, 0);
        idle();
        ads.showFirst(screen);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(ads.firstFacebookInterstitial.isAdLoaded());
        idle();
        assertEquals(screen, shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());

        // With the network gone, AdMob's reload fails on the next idle(), which leaves Facebook as
        // the only loaded interstitial.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ads.firstAdMobInterstitial.loadAd(new AdRequest.Builder().build());
        idle();
        // AdMob has failed to reload: Facebook shows, and its close opens the screen last asked for
        ads.showFirst(null);
        // Facebook's show() clears loaded at once, before its display and close are posted, so
        // this reads false before idling.
        assertFalse(ads.firstFacebookInterstitial.isAdLoaded());
        idle();
        assertEquals(screen, shadow.getNextStartedActivity());
    }

    @Test
    public void bannerFallsBackToFacebookAndShowsNothingWithoutIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        // Without ids, no banner view is added at all.
        new BannerAdLoader(activity, container).loadFirstBanner();
        assertEquals(0, container.getChildCount());

        // With only a Facebook id, its view is added without idling; Facebook's AdView.loadAd()
        // never reports back, so the view goes in before any load result.
        AdConfig.firstBannerFacebookId = "fb-banner";
        new BannerAdLoader(activity, container).loadFirstBanner();
        assertTrue(container.getChildAt(0) instanceof AdView);

        // With an AdMob id, the AdMob view is present once the looper has delivered its load.
        AdConfig.firstBannerAdMobId = "admob-banner";
        container.removeAllViews();
        new BannerAdLoader(activity, container).loadFirstBanner();
        idle();
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // With the network off, that AdMob load fails. Exactly one child remains, Facebook's, so
        // the earlier AdMob view is not left beside it.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new BannerAdLoader(activity, container).loadFirstBanner();
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
