/*
 * Handles the zoom screen's share button: it names the file after the current item's share text,
 * then shares through a background task or from assets, as the ad configuration selects.
 */
package com.dalnozo.greetingmsg.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.greetingmsg.utility.AdConfig;

class ImageZoomShareClickListener implements View.OnClickListener {

    final ImageZoomActivity activity;

    ImageZoomShareClickListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentImage = activity.viewPager.getCurrentItem();
        String[] url = ImageZoomActivity.imageList.get(currentImage).getShareText().split("/");
        // For "a/b/c.jpg" fileName becomes "c.jpg", the segment after the last slash.
        activity.fileName = url[url.length - 1];

        if (AdConfig.loadFromServer) {
            activity.new ShareImageTask().execute("");
            Toast.makeText(activity.context, "Please Wait..", Toast.LENGTH_SHORT)
                    .show();
        } else if (AdConfig.loadFromAssets) {
            // In the asset case the image is saved before shareImage is called, in that order.
            activity.saveImage();
            activity.shareImage();
        }
    }
}
