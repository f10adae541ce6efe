/*
 * Shows a ViewPager over the static gifItems, which the gif list fills before this screen opens,
 * and starts at the intent's "order" position. Save and share act on whichever page is current.
 * The save listener sets fileName from that gif's URL. The bytes are then either downloaded on a
 * GifDownloadTask or copied from the bundled assets, and both paths write through saveGif into
 * gifFile(). The task subclasses then share or media-scan that same file on the main thread, so
 * fileName must not change before they finish.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.adapter.ImagePagerAdapter;
import com.dalnozo.greetingmsg.utility.AdManager;
import com.dalnozo.greetingmsg.utility.BannerAdLoader;
import com.dalnozo.greetingmsg.utility.ShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Pages through the gif messages; share and save work on the current gif, kept in
 * <external storage>/<app name>/<fileName>.
 */
public class GifZoomActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * GifMsgActivity clears and refills this list, and the pager reads it by position, so it must
     * still hold the listed items while this screen is open.
     */
    static ArrayList<ShareContent> gifItems = new ArrayList<>();

    ViewPager viewPager;
    TextView nameView;
    /**
     * The last path segment of the current gif's URL, set by the click listener before any save.
     * gifFile() uses it as the child name, and a null there makes new File throw.
     */
    String fileName;
    Context context;
    AdManager adController;

    /**
     * Every menu item is reported as handled, though only the up arrow acts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        adController.showFirst(null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgzoom);
        context = this;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));

        // The 2 is passed to AdManager as is; MsgListActivity passes 1.
        adController = new AdManager(this, 2);
        new BannerAdLoader(this, findViewById(R.id.adView)).loadFirstBanner();

        nameView = (TextView) findViewById(R.id.txt_imgName);
        nameView.setText(getIntent().getStringExtra("gifName"));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Overridden because gif items keep their URL in the title, while the base adapter reads
        // the share text.
        viewPager.setAdapter(new ImagePagerAdapter(this, gifItems) {
            @Override
            protected String imageUrl(int position) {
                return gifItems.get(position).getTitle();
            }
        });
        // Set after the adapter, so the position exists. With no "order" extra the pager opens on
        // the first gif.
        viewPager.setCurrentItem(getIntent().getIntExtra("order", 0));
        // Added after the initial jump, so that setCurrentItem does not reach the listener.
        viewPager.addOnPageChangeListener(new GifZoomPageListener(this));

        findViewById(R.id.img_share).setOnClickListener(new GifZoomShareClickListener(this));
        findViewById(R.id.img_download).setOnClickListener(new GifZoomSaveClickListener(this));
    }

    /**
     * mkdirs runs on every call and its false result, when the folder already exists, is ignored.
     * The file itself is only named here, not created.
     */
    File gifFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /** Writes the gif that the stream gives into gifFile(). */
    private void saveGif(InputStream in) throws IOException {
        // try-with-resources closes both the source stream and the file even when a read or write
        // throws; the exception still reaches the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(gifFile())) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time. For example, a 20000-byte gif takes reads of 8192, 8192 and
            // 3616 bytes, and then -1 ends the loop.
            for (int length; (length = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Opens the current item's title as a URL and streams it into gifFile(). Errors are only
     * printed, so the task's onPostExecute still runs afterwards.
     */
    final void downloadGif() {
        try {
            saveGif(new URL(gifItems.get(viewPager.getCurrentItem()).getTitle()).openStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the current gif from the bundled assets into gifFile(). */
    final void copyAssetToSdCard() {
        try {
            saveGif(getAssets().open(gifItems.get(viewPager.getCurrentItem()).getTitle().replace("file:///android_asset/", "")));
        } catch (IOException e) {
            Log.d("GifZoomActivity", e.toString());
        }
    }

    public void shareImage() {
        File file = gifFile();
        // When nothing was written, for example after a failed download, no chooser is shown.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/gif");
            Uri contentUri = FileProvider.getUriForFile(this, "com.dalnozo.greetingmsg.fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, "Download this for more Greeting gifs.  " + url);
            startActivity(Intent.createChooser(intent, "Share Gif"));
        }
    }

    /** Downloads the current gif into gifFile(). */
    abstract class GifDownloadTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {
            // The String arguments are not read; the gif is whichever page is current.
            downloadGif();
            return null;
        }
    }

    /** Downloads the current gif, then shares it. */
    class GifShareTask extends GifDownloadTask {
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread only after doInBackground has returned, so the download has
            // ended before the share.
            shareImage();
        }
    }

    /** Downloads the current gif, then has the media scanner take it in. */
    class GifSaveTask extends GifDownloadTask {
        @Override
        protected void onPostExecute(Void result) {
            // Adds the saved path to the media store so that gallery apps list it; the listener
            // only logs the result.
            MediaScannerConnection.scanFile(GifZoomActivity.this,
                    new String[]{gifFile().getPath()}, null, new ImageScanCompletedListener(this));
        }
    }
}
