/*
 * Keeps GifZoomActivity's name label in step with the pager by reading the subject at the scrolled
 * position from the static gifItems list shared with that activity.
 */
package com.dalnozo.greetingmsg.activity;

import android.support.v4.view.ViewPager;

class GifZoomPageListener implements ViewPager.OnPageChangeListener {

     final GifZoomActivity activity;

     GifZoomPageListener(GifZoomActivity activity){
         this.activity=activity;
     }

     @Override
     public void onPageScrollStateChanged(int state) {

     }

     @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         activity.nameView.setText(GifZoomActivity.gifItems.get(position).getSubject());

     }

     @Override
     public void onPageSelected(int position) {

     }
 }
