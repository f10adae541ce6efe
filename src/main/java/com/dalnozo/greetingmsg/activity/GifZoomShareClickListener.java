/*
 * Shares the GIF currently shown in GifZoomActivity's pager. When AdConfig.loadFromServer is set
 * it downloads through a background GifShareTask. When only loadFromAssets is set it copies the
 * asset and shares at once. With neither flag set, nothing happens.
 */
package com.dalnozo.greetingmsg.activity;

import android.view.View;
import android.widget.Toast;

import com.dalnozo.greetingmsg.utility.AdConfig;

class GifZoomShareClickListener implements View.OnClickListener {

     final GifZoomActivity activity;

     GifZoomShareClickListener(GifZoomActivity activity){
         this.activity=activity;
     }

     @Override
     public void onClick(View view) {

         int pos= activity.viewPager.getCurrentItem();
         String imgPath = GifZoomActivity.gifItems.get(pos).getTitle();
         String[] arr=imgPath.split("/");
         // Keeps only the last path segment, so a title "gifs/hello.gif" stores "hello.gif".
         activity.fileName=arr[arr.length-1];

         if(AdConfig.loadFromServer) {

             activity.new GifShareTask().execute("");
             Toast.makeText(activity.context,"Please Wait..",Toast.LENGTH_SHORT).show();
         }
         else if(AdConfig.loadFromAssets){
             activity.copyAssetToSdCard();
             activity.shareImage();

         }

     }

 }
