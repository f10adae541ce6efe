/*
 * Applies the ad configuration the server returns at splash time. The response is parsed as a JSON
 * object whose "message" array holds ad unit ids, and each entry is copied into the static
 * AdConfig fields and stored in the local database. A JSON failure falls back to the ids already
 * stored.
 */
package com.dalnozo.greetingmsg.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalnozo.greetingmsg.utility.AdConfig;

class SplashResponseListener implements com.android.volley.Response.Listener<String> {

    final SplashActivity activity;

    SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("message");
            // Rows are cleared only after the object and array parse, so a reply that fails before
            // this point keeps the old rows for the fallback.
            activity.dbHelper.deleteAdIds();

            // Each entry overwrites the same static fields, so the last entry wins in AdConfig
            // while every entry becomes a row; an empty array clears the table and leaves AdConfig
            // unchanged.
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);

                AdConfig.firstBannerAdMobId = obj.getString("admob_banner");
                AdConfig.firstInterstitialAdMobId = obj.getString("admob_inter");
                AdConfig.secondBannerAdMobId = obj.getString("admob_banner1");
                AdConfig.secondInterstitialAdMobId = obj.getString("admob_inter1");
                AdConfig.firstBannerFacebookId = obj.getString("fb_banner");
                AdConfig.firstInterstitialFacebookId = obj.getString("fb_inter");
                AdConfig.secondBannerFacebookId = obj.getString("fb_banner1");
                AdConfig.secondInterstitialFacebookId = obj.getString("fb_inter1");


                activity.dbHelper.insertAdIds(AdConfig.firstBannerAdMobId,
                        AdConfig.firstInterstitialAdMobId, AdConfig.secondBannerAdMobId,
                        AdConfig.secondInterstitialAdMobId, AdConfig.firstBannerFacebookId, AdConfig.firstInterstitialFacebookId,
                        AdConfig.secondBannerFacebookId, AdConfig.secondInterstitialFacebookId);


            }

        } catch (JSONException e) {
            activity.loadConfigFromDb();
            e.printStackTrace();
        }
    }
}
