/*
 * Checks the gif screens. Online, with AdServer running, it opens menu 3's list and taps item 1.
 * The pager must open on welcome; save must toast, write the served bytes and scan the file; share
 * must write the file again and offer it through the FileProvider URI. Offline, with no active
 * network, it taps the first bundled gif, and share must copy the asset's bytes into the app
 * folder. Each test starts from a cleared AdConfig because the source flags are static.
 */
package com.dalnozo.greetingmsg.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.TestSupport;

import adserver.AdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GifMessagesTest {

    @Before
    public void clearAdConfig() throws Exception {
        TestSupport.clearAdConfig();
    }

    @Test
    public void listOpensGifZoomThatSavesAndSharesServerGifs() throws Exception {
        // Computed through folder(), which first points external storage at the test directory, so
        // this path matches the one the activity writes.
        File saved = new File(ImageMessagesTest.folder(), "welcome.gif");
        AdServer server = AdServer.start();
        try {
            Intent zoomIntent = ImageMessagesTest.openListAndTap(GifMsgActivity.class, "3", "Gif", 1);
            GifZoomActivity zoom = Robolectric.buildActivity(GifZoomActivity.class, zoomIntent).setup().get();
            assertEquals("Gif", ((TextView) zoom.findViewById(R.id.txt_title)).getText().toString());
            assertEquals("welcome", zoom.nameView.getText().toString());
            assertEquals(1, zoom.viewPager.getCurrentItem());

            zoom.findViewById(R.id.img_download).performClick();
            assertEquals("Gif save successful", ShadowToast.getTextOfLatestToast());
            // The save runs on an AsyncTask, so the test waits for the scanned path instead of
            // reading the file at once.
            TestSupport.waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
            assertArrayEquals(Files.readAllBytes(new File("stubs/files/messages/3/welcome.gif").toPath()),
                    Files.readAllBytes(saved.toPath()));

            // Deleting the file first proves that share writes the gif itself instead of reusing
            // the saved copy.
            saved.delete();
            zoom.findViewById(R.id.img_share).performClick();
            Intent share = ImageMessagesTest.sharedIntent(zoom);
            assertEquals("image/gif", share.getType());
            // The app_folder segment is the root name FileProvider is configured with, not part of
            // the file path.
            assertEquals("content://com.dalnozo.greetingmsg.fileprovider/app_folder/welcome.gif",
                    share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString());
            assertTrue(saved.exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineShareCopiesTheBundledGif() throws Exception {
        File folder = ImageMessagesTest.folder();
        // With a null active network isNetworkAvailable returns false, so the list fills from the
        // "gifs" assets.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent zoomIntent = ImageMessagesTest.openListAndTap(GifMsgActivity.class, "3", "Gif", 0);
        GifZoomActivity zoom = Robolectric.buildActivity(GifZoomActivity.class, zoomIntent).setup().get();
        File saved = new File(folder, "congrats.gif");
        // Removed so that the comparison below can only pass on a file this share wrote.
        saved.delete();

        zoom.findViewById(R.id.img_share).performClick();
        assertEquals("image/gif", ImageMessagesTest.sharedIntent(zoom).getType());
        // The shared file must equal the bundled asset byte for byte.
        try (java.io.InputStream asset = zoom.getAssets().open("gifs/congrats.gif")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }
}
