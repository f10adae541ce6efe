package com.dalnozo.greetingmsg.activity;

import android.support.v4.view.ViewPager;

class GifZoomPageListener implements ViewPager.f {

     final GifZoomActivity activity;

     GifZoomPageListener(GifZoomActivity activity){
         this.activity=activity;
     }

     @Override
     public void a(int state) {

     }

     @Override
     public void a(int position, float positionOffset, int positionOffsetPixels) {

         activity.nameView.setText(GifZoomActivity.gifItems.get(position).getSubject());

     }

     @Override
     public void b(int position) {

     }
 }
