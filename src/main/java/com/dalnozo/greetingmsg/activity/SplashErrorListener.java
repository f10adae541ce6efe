package com.dalnozo.greetingmsg.activity;

import android.util.Log;

import b.a.a.w;

/**
 * On a request error, ad ids come from the database.
 */
class SplashErrorListener implements b.a.a.r.a_2 {

	final SplashActivity activity;
	
	SplashErrorListener(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(w error) {
		activity.loadConfigFromDb();
        Log.d("Error=", String.valueOf(error));
	}
}
