/*
 * Drives the home screen, which has a toolbar whose home button toggles a side drawer, two
 * animated entry images with their own click listeners, a banner ad and a promotional slider. When
 * online, BannerLoadTask posts to a server and parses a JSON list of image and link URLs into two
 * parallel lists. It then binds those lists to the slider and its page indicator. onClick chooses
 * share, rate or more-apps by the clicked view's text. Storage permissions are requested at
 * start-up on newer platforms when missing.
 */
package com.dalnozo.greetingmsg.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.adapter.BannerPagerAdapter;
import com.dalnozo.greetingmsg.utility.AdManager;
import com.dalnozo.greetingmsg.utility.BannerAdLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends android.support.v7.app.AppCompatActivity {

	Toolbar toolbar;
	TextView titleView;
	ImageView imageMsgView;
	ImageView gifMsgView;
	Intent intent;
	private android.support.v4.widget.DrawerLayout drawerLayout;
	private ViewPager sliderPager;
	private CircleIndicator indicator;
	/**
	 * imageUrls and linkUrls are index-aligned, because entry i of each comes from the same JSON
	 * object, and BannerPagerAdapter receives both.
	 */
	ArrayList<String> imageUrls;
	ArrayList<String> linkUrls;
	LinearLayout bannerLayout;
	Context context;
	AdManager adHelper;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		toolbar=(Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		titleView=(TextView)findViewById(R.id.txt_title);
		titleView.setText(R.string.app_name);

		context=this;
		adHelper=new AdManager(this,0);

		RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.adView);
		BannerAdLoader bannerAdLoader=new BannerAdLoader(this,adLayout);
		bannerAdLoader.loadFirstBanner();

		// Implement the hamburger action
		android.support.v7.graphics.drawable.DrawerArrowDrawable toggle = new android.support.v7.graphics.drawable.DrawerArrowDrawable(this);
		// The white arrow drawable replaces the up indicator, and the same instance is given to
		// MenuDrawerListener below.
		toggle.setColor(Color.WHITE);
		getSupportActionBar().setHomeAsUpIndicator(toggle);

		drawerLayout=(android.support.v4.widget.DrawerLayout)findViewById(R.id.drawerLayout);
		// A transparent scrim leaves the content behind an open drawer undimmed.
		drawerLayout.setScrimColor(Color.TRANSPARENT);

		drawerLayout.addDrawerListener(new MenuDrawerListener(this,toggle));
		imageMsgView=(ImageView)findViewById(R.id.imageMsg);
		gifMsgView=(ImageView)findViewById(R.id.gifMsg);

		//banner image loading
		imageUrls =new ArrayList<>();
		linkUrls =new ArrayList<>();
		indicator=(CircleIndicator)findViewById(R.id.indicator);
		sliderPager=(ViewPager)findViewById(R.id.home_slider);
		bannerLayout=(LinearLayout)findViewById(R.id.banner);

		// The slider is requested only when a network is up; otherwise it keeps no adapter and a
		// toast is shown.
		if (isNetworkAvailable()){
			new BannerLoadTask().execute("");

		} else {
			Toast.makeText(getApplicationContext(),"No Internet Connection..",
					Toast.LENGTH_SHORT).show();
		}

		// One Animation instance is started on both images, so they animate in step.
		Animation utilMenuAnimation= AnimationUtils.loadAnimation(context,R.anim.anim_imgview);
		imageMsgView.startAnimation(utilMenuAnimation);
		gifMsgView.startAnimation(utilMenuAnimation);

		imageMsgView.setOnClickListener(new MenuImageClickListener(this));
		gifMsgView.setOnClickListener(new MenuGifClickListener(this));

		// Runs only above LOLLIPOP and only when either storage permission is missing; request
		// code 1 identifies the answer.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasStoragePermission()){
			requestStoragePermission();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// Home toggles the start-edge drawer; the call still falls through to super, whose
			// result is returned.
			if(drawerLayout.isDrawerOpen(Gravity.START)){
				drawerLayout.closeDrawer(Gravity.START);

			}else{
				drawerLayout.openDrawer(Gravity.START);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean hasStoragePermission() {
		int result = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int result2 = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
		// Both write and read must be granted; either one missing counts as not granted.
		return result == PackageManager.PERMISSION_GRANTED &&
				result2 == PackageManager.PERMISSION_GRANTED;
	}

	private void requestStoragePermission() {

		android.support.v4.app.ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE},1);


	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as offline, while a network that is still connecting counts
		// as available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Opens the store's publisher search, falling back to the web store when no app handles the
	 * market scheme.
	 */
	private void openMarketSearch(){
		Uri uri=Uri.parse("market://search?q=pub:Quotes+Villa");
		Intent goToMarket=new Intent(Intent.ACTION_VIEW,uri);
		// NO_HISTORY keeps the store out of the back stack once left, and MULTIPLE_TASK with
		// NEW_DOCUMENT opens it as its own task.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e){
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/search?q=pub:Quotes+Villa")));
		}
	}

	/**
	 * Uses the same store hand-off with fallback, but opens this package's own details page.
	 */
	private void openMarketDetails(){
		Uri uri=Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket=new Intent(Intent.ACTION_VIEW,uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try{
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e){
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	private void shareApp(){

		// Sharing is offered only when online; the package name is appended directly to the
		// R.string.share text.
		if(isNetworkAvailable()) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.share)
					+ getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(Intent.createChooser(intent, "Share with Friends"));
		}

		else {
			Toast.makeText(getApplicationContext(),"No Internet Connection..",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Dispatches a clicked view by its text, lower-cased and tested in the order share, rate,
	 * more, so the first match wins. E.g. "Rate Us" becomes "rate us" and opens the details page.
	 * Text matching none, or a view that is not a TextView, does nothing.
	 */
	public void onClick(View view) {

		if (view instanceof TextView){
			String name =((TextView)view).getText().toString();

			if (name.toLowerCase().contains("share")){
				shareApp();
			}
			else if (name.toLowerCase().contains("rate")){
				openMarketDetails();
			}
			else if (name.toLowerCase().contains("more")){
				openMarketSearch();
			}

		}
	}

	/**
	 * Returns the response body, or the marker "unsuccessful" for a non-200 reply or "exception"
	 * for a URL or I/O failure.
	 */
	private class BannerLoadTask extends AsyncTask<String, String, String> {

		HttpURLConnection connection;
		URL url = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				url = new URL("https://ads.example/advertise_id/bannerapp.php?pkg="+getPackageName());

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return "exception";
			}
			try {
				// Setup HttpURLConnection class to send and receive data
				connection = (HttpURLConnection) url.openConnection();
				// 15-second connect and read limits bound how long the task waits on a slow
				// server.
				connection.setReadTimeout(15000);
				connection.setConnectTimeout(15000);
				connection.setRequestMethod("POST");

				connection.setDoInput(true);
				connection.setDoOutput(true);

				// Open connection for sending data
				OutputStream os = connection.getOutputStream();
				// Nothing is written, so the POST body is empty and the package name travels only
				// in the query string.
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, "UTF-8"));
				writer.flush();
				writer.close();
				os.close();

				connection.connect();

			} catch (IOException e1) {
				e1.printStackTrace();
				return "exception";
			}

			try {

				int response_code = connection.getResponseCode();

				// Check if successful connection made
				if (response_code == HttpURLConnection.HTTP_OK) {

					// Read data sent from server
					InputStream input = connection.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							input));
					StringBuilder result = new StringBuilder();
					String line;

					// readLine drops line breaks, so a multi-line body is joined into one string,
					// which the JSON parser still accepts.
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}

					// Pass data to onPostExecute method
					return (result.toString());

				} else {

					return ("unsuccessful");
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on every exit from this try, including the returns inside it.
				connection.disconnect();
			}
			return "exception";
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// The marker strings are not JSON, so they throw here and the catch leaves the
				// slider without an adapter.
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray=jsonObject.getJSONArray("message");

				if(jsonArray!=null){
					bannerLayout.setVisibility(View.VISIBLE);
				}
				else {
					bannerLayout.setVisibility(View.GONE);
				}

				// Each element needs both "img" and "link". A missing key throws out of the loop,
				// keeps the entries added so far, and skips the adapter setup below.
				for (int i=0;i<jsonArray.length();i++){
					JSONObject bannerObject=jsonArray.getJSONObject(i);
					String img=bannerObject.getString("img");
					String link=bannerObject.getString("link");
					imageUrls.add(img);
					linkUrls.add(link);

				}

				// Binds only when there is at least one banner. The indicator both tracks the
				// pager and observes the adapter so its dots follow data changes.
				if (imageUrls.size()>0){
					android.support.v4.view.PagerAdapter pagerAdapter=new BannerPagerAdapter(MenuActivity.this,imageUrls,linkUrls);
					sliderPager.setAdapter(pagerAdapter);
					indicator.setViewPager(sliderPager);
					pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}


		}

	}

}
