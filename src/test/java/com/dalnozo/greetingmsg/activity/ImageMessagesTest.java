/*
 * Checks the image screens and holds helpers that GifMessagesTest reuses. folder() redirects
 * external storage and names the app folder, openListAndTap starts a list and clicks a cell, and
 * sharedIntent unwraps the chooser. Online, menu 2's list must come from the server. The zoom
 * opens on the tapped item and paging updates the name. Save writes the served bytes and scans
 * them, share rewrites the file and offers its content URI, and back finishes. Offline, save and
 * share must each write a non-empty file from the bundled images.
 */
package com.dalnozo.greetingmsg.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.TestSupport;
import com.dalnozo.greetingmsg.utility.AdConfig;

import adserver.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageMessagesTest {

    @Before
    public void clearAdConfig() throws Exception {
        TestSupport.clearAdConfig();
    }

    /** The app's folder on external storage, kept in one place: FileProvider keeps its first root. */
    static File folder() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/sdcard").toAbsolutePath());
        // The name must equal the app_name string, because the activities build their folder from
        // it.
        return new File(Environment.getExternalStorageDirectory(), "Greeting Messages");
    }

    /** Opens the list as the menu's tile does, and taps the item at position. */
    static <T extends MsgListActivity> Intent openListAndTap(Class<T> list, String menuId, String title, int position) {
        // The same extras the list reads: menu_id picks the server's list and title labels the
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("menu_id", menuId).putExtra("title", title);
        T activity = Robolectric.buildActivity(list, intent).setup().get();
        // Waits until the server answer or the asset fill has put at least position+1 items in the
        // list; for example, position 1 needs 2 items.
        TestSupport.waitUntil(() -> activity.items.size() > position);
        GridView grid = activity.findViewById(R.id.grid);
        // performItemClick needs a view, so the adapter builds one, and the position also serves
        // as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The item listener starts the zoom screen, and Robolectric only records that intent, so
        // it is returned for the test to build the screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent sharedIntent(android.app.Activity activity) {
        Intent[] chooser = new Intent[1];
        // The share may start only after work on another thread, so this polls for a started
        // activity. The one-element array lets the lambda hand the intent back.
        TestSupport.waitUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listOpensZoomThatPagesSavesAndSharesServerImages() throws Exception {
        AdServer server = AdServer.start();
        File folder = folder();
        try {
            Intent zoomIntent = openListAndTap(ImageMsgActivity.class, "2", "Image", 1);
            assertTrue(AdConfig.loadFromServer);
            assertEquals("happy_birthday", zoomIntent.getStringExtra("imgName"));
            ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, zoomIntent).setup().get();
            assertEquals("Image", ((TextView) zoom.findViewById(R.id.txt_title)).getText().toString());
            assertEquals(1, zoom.viewPager.getCurrentItem());
            // false jumps without animation, so the name check can follow at once.
            zoom.viewPager.setCurrentItem(2, false);
            assertEquals("thank_you", zoom.imgNameView.getText().toString());

            File saved = new File(folder, "thank_you.png");
            zoom.findViewById(R.id.img_download).performClick();
            // The save finishes off the main thread, so the test waits for the scanned path before
            // reading the file.
            TestSupport.waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
            assertArrayEquals(Files.readAllBytes(new File("stubs/files/messages/2/thank_you.png").toPath()),
                    Files.readAllBytes(saved.toPath()));

            // Deleting the file first proves that share writes the image again.
            saved.delete();
            zoom.findViewById(R.id.img_share).performClick();
            Intent share = sharedIntent(zoom);
            assertEquals("image/*", share.getType());
            assertEquals("content://com.dalnozo.greetingmsg.fileprovider/app_folder/thank_you.png",
                    share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString());
            assertTrue(saved.exists());

            // Back must finish the zoom screen.
            zoom.onBackPressed();
            assertTrue(zoom.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineSaveAndShareUseBundledImages() {
        File folder = folder();
        // With no active network the list fills from the bundled "images" assets.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent zoomIntent = openListAndTap(ImageMsgActivity.class, "2", "Image", 0);
        assertTrue(AdConfig.loadFromAssets);
        ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, zoomIntent).setup().get();
        // The saved name is the tapped item's imgName plus .png.
        File saved = new File(folder, zoomIntent.getStringExtra("imgName") + ".png");

        zoom.findViewById(R.id.img_download).performClick();
        // length() is 0 for a missing file, so this check also proves the file exists.
        assertTrue(saved.length() > 0);
        saved.delete();
        zoom.findViewById(R.id.img_share).performClick();
        assertTrue(saved.length() > 0);
        assertEquals("image/*", sharedIntent(zoom).getType());
    }
}
