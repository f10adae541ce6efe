/*
 * Handles the zoom screen's save button by naming the file after the current item, saving it in
 * the way the ad configuration selects, and then asking the ad helper for its second ad.
 */
package com.dalnozo.greetingmsg.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.greetingmsg.utility.AdConfig;

class ImageZoomSaveClickListener implements View.OnClickListener {

    final ImageZoomActivity activity;

    ImageZoomSaveClickListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentImage = activity.viewPager.getCurrentItem();
        // For a share text "a/b/c.jpg" the split gives [a, b, c.jpg], so fileName becomes "c.jpg";
        // text without a slash is used whole.
        String[] url = ImageZoomActivity.imageList.get(currentImage).getShareText().split("/");
        activity.fileName = url[url.length - 1];

        if (AdConfig.loadFromServer) {
            activity.new SaveImageTask().execute("");
            // The toast appears as soon as the task is queued, not when it finishes.
            Toast.makeText(activity,
                    "Image save successful", Toast.LENGTH_LONG).show();
        } else if (AdConfig.loadFromAssets) {
            activity.saveImage();
        }
        activity.adHelper.showSecond(null);
    }
}
