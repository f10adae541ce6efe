/*
 * Saves the gif on the current page. It takes the file name from the gif's URL, downloads the gif
 * on a GifSaveTask when the list came from the server, or copies the bundled asset when it came
 * from assets, then calls AdManager's showSecond.
 */
package com.dalnozo.greetingmsg.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.greetingmsg.utility.AdConfig;

 class GifZoomSaveClickListener implements View.OnClickListener {

     final GifZoomActivity activity;

     GifZoomSaveClickListener(GifZoomActivity activity){
         this.activity=activity;
     }

     @Override
     public void onClick(View view) {

         int pos= activity.viewPager.getCurrentItem();
         String imgPath = GifZoomActivity.gifItems.get(pos).getTitle();
         // For example, a URL ending in /messages/3/welcome.gif gives the name welcome.gif.
         String[] arr=imgPath.split("/");
         activity.fileName=arr[arr.length-1];

         // When neither flag is set, which happens before any list has loaded, nothing is saved.
         if(AdConfig.loadFromServer) {

             activity.new GifSaveTask().execute("");
             Toast.makeText(activity, "Gif save successful", Toast.LENGTH_LONG).show();
         }
         else if(AdConfig.loadFromAssets){
             activity.copyAssetToSdCard();

         }

         activity.adController.showSecond(null);

     }

 }
