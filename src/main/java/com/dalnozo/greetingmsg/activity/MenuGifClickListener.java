/*
 * Opens the gif message screen: it stores an intent carrying menu id "3" and title "Gif" on the
 * activity and passes it to the ad helper's showFirst instead of starting it.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;
import android.view.View;

class MenuGifClickListener implements View.OnClickListener {
	
	final MenuActivity activity;
	
	MenuGifClickListener(MenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent = new Intent(activity, GifMsgActivity.class);
        activity.intent.putExtra("menu_id", "3");
        activity.intent.putExtra("title", "Gif");
        activity.adHelper.showFirst(activity.intent);
	}

}
