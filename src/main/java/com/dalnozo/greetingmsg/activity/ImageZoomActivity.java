/*
 * Shows a swipeable pager over the static imageList, opening at the "order" extra, and lets the
 * user share or save the image on screen. Network share and save both run an AsyncTask that
 * downloads the current item's share-text URL into an app-named folder on external storage, under
 * fileName. The share task then calls shareImage, and the save task asks the media scanner to
 * index the file. saveImage instead decodes a bundled asset and writes it as JPEG into the same
 * folder. Back and toolbar home both call adHelper.showFirst before finishing.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageZoomActivity extends android.support.v7.app.AppCompatActivity {


    int order;
    String title;
    String imgName;
    /**
     * Static and filled from outside this class; it must hold the items before onCreate runs,
     * because onCreate reads the entry at the current item with no size check.
     */
    static ArrayList<ShareContent> imageList=new ArrayList<>();

    TextView titleView;
    TextView imgNameView;
    ImageView shareButton;
    ImageView downloadButton;
    ViewPager viewPager;
    Toolbar toolbar;
    ImagePagerAdapter pagerAdapter;
    int currentPosition;

    /**
     * Bare file name used by both download tasks and by shareImage to build the same path; nothing
     * in this class assigns it, so it must be set before any of them runs.
     */
    String fileName;
    AdManager adHelper;
    Context context;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id==android.R.id.home){

            this.onBackPressed();
        }

        // Returns true for every item, so all menu selections are consumed, not only home.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; the explicit finish() below ends the activity
        // either way.
        adHelper.showFirst(null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgzoom);

        context=this;
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView=(TextView)findViewById(R.id.txt_title);

        adHelper=new AdManager(this,2);

        RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.adView);
        BannerAdLoader bannerAdLoader=new BannerAdLoader(this,adLayout);
        bannerAdLoader.loadFirstBanner();

        Bundle bundle=getIntent().getExtras();
        order=bundle.getInt("order");

        title=bundle.getString("title");
        imgName=bundle.getString("imgName");
        titleView.setText(title);

        imgNameView=(TextView)findViewById(R.id.txt_imgName);
        imgNameView.setText(imgName);

        shareButton=(ImageView)findViewById(R.id.img_share);
        downloadButton=(ImageView)findViewById(R.id.img_download);

        viewPager=(ViewPager)findViewById(R.id.view_pager);
        pagerAdapter=new ImagePagerAdapter(ImageZoomActivity.this,imageList);
        viewPager.setAdapter(pagerAdapter);
        // The position is set before being read back, so currentPosition reflects any clamping the
        // pager applied to an out-of-range order.
        viewPager.setCurrentItem(order);

        currentPosition=viewPager.getCurrentItem();
        // Replaces the imgName extra shown above with the subject of the item actually displayed.
        imgNameView.setText(imageList.get(currentPosition).getSubject());

        viewPager.addOnPageChangeListener(new ImageZoomPageListener(this));
        downloadButton.setOnClickListener(new ImageZoomSaveClickListener(this));

        shareButton.setOnClickListener(new ImageZoomShareClickListener(this));

    }


    /**
     * Downloads the current image in the background and then shares it; the Bitmap result type
     * carries nothing, as doInBackground always returns null.
     */
    class ShareImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {

            // The position is read when the task runs, so it picks the item showing then.
            int pos=viewPager.getCurrentItem();
            downloadImage(imageList.get(pos).getShareText());

            return null;
        }

        private void downloadImage(String _url) {

            try{
                URL url = new URL(_url);

                String pathString=Environment.getExternalStorageDirectory().getPath() + "/" +getString(R.string.app_name);
                File dirPath = new File(pathString);

                if(!dirPath.exists()){
                    dirPath.mkdirs();
                    Log.v("", "inside mkdir");
                }

                File file = new File(dirPath, fileName);
                // A leftover file is removed first, and a non-200 response throws before a new
                // file is opened, so shareImage's exists() check then shares nothing rather than
                // an older copy.
                if(file.exists ()) {
                    file.delete ();
                }

                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection)ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // Only HTTP 200 is accepted; any other code, e.g. 404, becomes an IOException that
                // the catch below logs.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();
                } else {
                    throw new IOException("HTTP " + httpConn.getResponseCode());
                }

                FileOutputStream fileOutStream = new FileOutputStream(file);
                int totalSize = httpConn.getContentLength();
                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                int downloadedSize=0;

                // Copies in 1024-byte chunks until read returns -1; totalSize is only logged and
                // is -1 when the server sends no length.
                while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutStream.write(buffer, 0, bufferLength);
                    downloadedSize+=bufferLength;
                    Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+totalSize) ;
                }
                //close the streams when complete //
                fileOutStream.close();
                inputStream.close();
                Log.d("test", "Image Saved in sdcard..");

            }
            catch (IOException io){
                // Failures are only logged; onPostExecute still runs, and shareImage decides by
                // whether the file exists.
                io.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // Runs on the UI thread after the download attempt, whether it succeeded or not.
            shareImage();
        }
    }


    /**
     * Performs the same download as ShareImageTask, but keeps the folder path in savePath so
     * onPostExecute can pass the full file path to the media scanner.
     */
    class SaveImageTask extends AsyncTask<String, Void, Bitmap> {

        String savePath;


        @Override
        protected Bitmap doInBackground(String... args) {

            int pos=viewPager.getCurrentItem();
            downloadImage(imageList.get(pos).getShareText());

            return null;
        }

        private void downloadImage(String _url) {

            try{
                URL url = new URL(_url);

                savePath=Environment.getExternalStorageDirectory().getPath() + "/" +getString(R.string.app_name);
                File dirPath = new File(savePath);

                if(!dirPath.exists()){
                    dirPath.mkdirs();
                    Log.v("", "inside mkdir");
                }

                File file = new File(dirPath, fileName);
                if(file.exists ()) {
                    file.delete ();
                }

                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection)ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();
                } else {
                    throw new IOException("HTTP " + httpConn.getResponseCode());
                }

                FileOutputStream fileOutStream = new FileOutputStream(file);
                int totalSize = httpConn.getContentLength();
                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                int downloadedSize=0;

                while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutStream.write(buffer, 0, bufferLength);
                    downloadedSize+=bufferLength;
                    Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+totalSize) ;
                }
                //close the streams when complete //
                fileOutStream.close();
                inputStream.close();
                Log.d("test", "Image Saved in sdcard..");

            }
            catch (IOException io){
                io.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(Bitmap image) {

            super.onPostExecute(image);
            // Asks the media scanner to index the saved file so it shows in media apps; a null
            // MIME array lets the scanner infer the type from the extension, and
            // ImageScanCompletedListener gets the result.
            MediaScannerConnection.scanFile(ImageZoomActivity.this,
                    new String[] { savePath + "/" + fileName }, null,
                    new ImageScanCompletedListener(this));

        }
    }






    final void saveImage(){

        int pos=viewPager.getCurrentItem();


        Bitmap myBitmap = null;
        AssetManager assetManager=getAssets();

        try (InputStream assetStream = assetManager.open(
                    imageList.get(pos).getShareText()
                            .replace("file:///android_asset/",""))) {
            myBitmap = BitmapFactory.decodeStream(assetStream);

        } catch (IOException e) {
            Log.d("12",e.toString());
        }


        File myDir = new File(Environment.getExternalStorageDirectory(),getApplicationContext().getString(R.string.app_name));

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        String name = new File(imageList.get(pos).getShareText()).getName();

        String path = myDir + "/" + name;

        File file = new File (path);

        try {

            // createNewFile does nothing if the file already exists; the stream below then
            // truncates and overwrites it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // Re-encodes as JPEG at quality 100 whatever the source format was, while keeping the
            // source file name.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares <external storage>/<app name>/fileName, the path the download tasks write to, and
     * silently does nothing if that file is absent.
     */
    public void shareImage(){

        String path= Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/"+getString(R.string.app_name)+"/"+fileName;

        File file=new File(path);
        if(file.exists()){

            Intent intent = new Intent(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI that FileProvider issues
            // for the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            File newFile = new File(path);
            // The authority must match a FileProvider declared for this app with a path covering
            // the folder, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.dalnozo.greetingmsg.fileprovider", newFile);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);

            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT,"Download this for more Greeting images.  "+ url);
            startActivity(Intent.createChooser(intent, "Share Image"));
        }

    }


}
