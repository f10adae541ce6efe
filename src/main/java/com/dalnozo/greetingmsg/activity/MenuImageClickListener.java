/*
 * Opens the image message screen: it stores an intent carrying menu id "2" and title "Image" on
 * the activity and passes it to the ad helper's showFirst instead of starting it.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;
import android.view.View;

class MenuImageClickListener implements View.OnClickListener {

	final MenuActivity activity;
	
	MenuImageClickListener(MenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent = new Intent(activity, ImageMsgActivity.class);
        activity.intent.putExtra("menu_id", "2");
        activity.intent.putExtra("title", "Image");
        activity.adHelper.showFirst(activity.intent);
	}

}
