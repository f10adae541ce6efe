/*
 * Receives the media scanner's callback after a save task's scan and logs the scanned path and the
 * content URI it got.
 */
package com.dalnozo.greetingmsg.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Logs each path that a save task's media scan has taken in.
 */
class ImageScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /** Takes the save task (an image's or a gif's) whose file is scanned. */
    ImageScanCompletedListener(AsyncTask<?, ?, ?> saveTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        // The URI is null when the scan did not add the file.
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
