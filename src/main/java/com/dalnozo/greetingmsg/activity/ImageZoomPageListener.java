/*
 * Keeps the zoom screen's name label in step with the pager: while a page scrolls, the label shows
 * the subject of the item at that position in the activity's shared image list.
 */
package com.dalnozo.greetingmsg.activity;

import android.support.v4.view.ViewPager;

class ImageZoomPageListener implements ViewPager.OnPageChangeListener {

	final ImageZoomActivity activity;

    ImageZoomPageListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.imgNameView.setText(ImageZoomActivity.imageList.get(position).getSubject());
	}

	@Override
	public void onPageSelected(int position) {
	}

}
