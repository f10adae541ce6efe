/*
 * When the config request fails, ad settings are loaded from the local database instead and the
 * error is logged.
 */
package com.dalnozo.greetingmsg.activity;

import android.util.Log;

import com.android.volley.VolleyError;

class SplashErrorListener implements com.android.volley.Response.ErrorListener {

	final SplashActivity activity;
	
	SplashErrorListener(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadConfigFromDb();
        Log.d("Error=", String.valueOf(error));
	}
}
