/*
 * Drives MenuActivity under Robolectric and reads each Intent it starts off the ShadowActivity
 * queue. getNextStartedActivity removes one intent per call, so every assertion takes exactly the
 * intent that the click before it produced. The first test starts AdServer so the menu can fetch
 * its banners from the loopback server, then clicks a slide and a tile. The second registers a
 * fake browser in the package manager and checks which Uri the Rate Us, More Apps and Share items
 * end up opening.
 */
package com.dalnozo.greetingmsg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.TestSupport;

import adserver.AdServer;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Before
    public void clearAdConfig() throws Exception {
        TestSupport.clearAdConfig();
    }

    @Test
    public void menuShowsServerBannersAndTileOpensItsList() throws Exception {
        AdServer server = AdServer.start();
        try {
            MenuActivity menu = TestSupport.launchMenu();
            ShadowActivity shadow = shadowOf(menu);
            // On launch the menu asks for write and then read external storage; the lists are
            // compared in order, so swapping the two permissions fails this check.
            assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
            assertEquals("Greeting Messages", ((TextView) menu.findViewById(R.id.txt_title)).getText().toString());

            // The banners arrive from the server after launch, so the test waits for the banner to
            // become visible before it counts slides.
            TestSupport.waitUntil(() -> menu.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
            ViewPager slider = menu.findViewById(R.id.home_slider);
            // The slide count and the indicator's dot count must agree, and both equal the number
            // of entries in the banner list that AdServer.banners() serves for this package.
            assertEquals(2, slider.getAdapter().getCount());
            assertEquals(2, ((CircleIndicator) menu.findViewById(R.id.indicator)).getChildCount());
            // Clicking the first slide is expected to open its link as a plain ACTION_VIEW intent,
            // carrying the link from the server's first banner entry.
            slider.getChildAt(0).performClick();
            Intent link = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.appone", link.getDataString());

            // The tile passes menu_id as the String "3"; getStringExtra gives null for an int
            // extra, so this also pins the extra's type.
            menu.findViewById(R.id.gifMsg).performClick();
            Intent list = shadow.getNextStartedActivity();
            assertEquals(GifMsgActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("3", list.getStringExtra("menu_id"));
            assertEquals("Gif", list.getStringExtra("title"));
        } finally {
            // stop() in finally also clears the https proxy properties, so a failed assertion
            // can't leave later tests pointed at a closed tunnel port.
            server.stop();
        }
    }

    @Test
    public void shareRateAndMoreFallBackToTheWebWithoutAStore() {
        MenuActivity menu = TestSupport.launchMenu();
        ShadowActivity shadow = shadowOf(menu);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any started
        // intent that no activity resolves, so only URIs the registered browser accepts can start.
        shadowOf(menu.getApplication()).checkActivities(true);
        // At first the browser accepts only http VIEW intents, so market: URIs don't resolve and
        // the items must fall back to their web addresses.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, web);

        // onClick picks its action from the clicked view's text, so a bare TextView labelled like
        // the menu item is enough to trigger it.
        TextView item = new TextView(menu);
        item.setText("Rate Us");
        menu.onClick(item);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.dalnozo.greetingmsg"),
                shadow.getNextStartedActivity().getData());
        item.setText("More Apps");
        menu.onClick(item);
        assertEquals(Uri.parse("http://play.google.com/store/search?q=pub:Quotes+Villa"), shadow.getNextStartedActivity().getData());

        // Once the same browser also accepts the market scheme, More Apps opens the market: URI
        // instead, so the store address is tried before the web one.
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, market);
        menu.onClick(item);
        assertEquals(Uri.parse("market://search?q=pub:Quotes+Villa"), shadow.getNextStartedActivity().getData());

        // With the checks off, the chooser intent starts even though no activity has to resolve
        // it.
        shadowOf(menu.getApplication()).checkActivities(false);
        item.setText("Share");
        menu.onClick(item);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the share string followed directly by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(menu.getString(R.string.share) + "com.dalnozo.greetingmsg"));

        // With no active network, Share starts nothing at all, not even the chooser.
        shadowOf(menu.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu.onClick(item);
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
