/*
 * Shows a splash screen while ad settings load. Stored values from DatabaseHelper are first copied
 * into the static AdConfig, then an interstitial is loaded with the resulting ID, and a fresh
 * config is requested through Volley with SplashResponseListener and SplashErrorListener. After a
 * fixed 3-second delay the flow continues through SplashTimerTask on a Timer thread when online,
 * or SplashFinishRunnable on the main thread when offline.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.utility.AdConfig;
import com.dalnozo.greetingmsg.utility.DatabaseHelper;

import java.util.Timer;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {

	ProgressBar progressBar;
	Timer timer;
	DatabaseHelper dbHelper;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	volatile boolean loaded;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context=this;
		progressBar=(ProgressBar)findViewById(R.id.progBar);
		timer=new Timer();
		dbHelper=new DatabaseHelper(this);
		loadConfigFromDb();


		interstitialAd=new com.google.android.gms.ads.InterstitialAd(this);

		try {
			interstitialAd.setAdUnitId(AdConfig.firstInterstitialAdMobId);
			interstitialAd.setAdListener(new SplashAdListener(this));
			// Any exception while setting up or loading the interstitial is ignored, so the splash
			// goes on without it.
			loadInterstitialAd();
		}
		catch (Exception e){
		}

		
		fetchAdConfig();

		if(isNetworkAvailable()){

			// The first Timer is cancelled and a new one takes the 3000 ms task, which fires on
			// the timer's own thread.
			timer.cancel();
			timer=new Timer();
			timer.schedule(new SplashTimerTask(this),3000);

		}
		//fetch ad config from database
		else{

			timer.cancel();
			// Offline, the stored config is read again and the finish runnable is posted after
			// 3000 ms through a Handler on this thread.
			loadConfigFromDb();
			new Handler().postDelayed(new SplashFinishRunnable(this), 3000);

		}


	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	private void fetchAdConfig(){


		com.android.volley.RequestQueue requestQueue;
		requestQueue= com.android.volley.toolbox.Volley.newRequestQueue(this);

		String URL="https://ads.example/advertise_id/appconfig.php?pkg="+getPackageName();

		com.android.volley.toolbox.StringRequest stringRequest
				=new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
				URL,new SplashResponseListener(this),
				new SplashErrorListener(this));

		requestQueue.add(stringRequest);


	}


	/**
	 * Copies columns 0–7 of each row into AdConfig in a fixed order that must match getAdConfig's
	 * query. With several rows the last one wins; with none, AdConfig keeps its current values.
	 */
	final void loadConfigFromDb(){

		Cursor cursor=dbHelper.getAdConfig();

		while(cursor.moveToNext()){

			AdConfig.firstBannerAdMobId=cursor.getString(0);
			AdConfig.firstInterstitialAdMobId=cursor.getString(1);
			AdConfig.secondBannerAdMobId=cursor.getString(2);
			AdConfig.secondInterstitialAdMobId=cursor.getString(3);
			AdConfig.firstBannerFacebookId=cursor.getString(4);
			AdConfig.firstInterstitialFacebookId=cursor.getString(5);
			AdConfig.secondBannerFacebookId=cursor.getString(6);
			AdConfig.secondInterstitialFacebookId=cursor.getString(7);

		}
		cursor.close();

	}


    private void loadInterstitialAd(){
        AdRequest adRequest=new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

    }


}
