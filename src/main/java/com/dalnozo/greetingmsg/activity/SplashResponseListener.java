package com.dalnozo.greetingmsg.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalnozo.greetingmsg.utility.AdConfig;

/**
 * Replaces stored ad ids with those from the server response.
 */
class SplashResponseListener implements b.a.a.r.b_2<String> {

    final SplashActivity activity;

    SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("message");
            // Old ids are cleared first. An empty "message" array therefore leaves none stored and
            // AdConfig unchanged.
            activity.dbHelper.deleteAdIds();

            for (int i = 0; i < array.length(); i++) {
                // Every entry is inserted, but each one overwrites AdConfig, so the last entry's
                // ids end up active.
                obj = array.getJSONObject(i);

                AdConfig.admobBanner = obj.getString("admob_banner");
                AdConfig.admobInter = obj.getString("admob_inter");
                AdConfig.admobBanner1 = obj.getString("admob_banner1");
                AdConfig.admobInter1 = obj.getString("admob_inter1");
                AdConfig.fbBanner = obj.getString("fb_banner");
                AdConfig.fbInter = obj.getString("fb_inter");
                AdConfig.fbBanner1 = obj.getString("fb_banner1");
                AdConfig.fbInter1 = obj.getString("fb_inter1");


                activity.dbHelper.insertAdIds(AdConfig.admobBanner,
                        AdConfig.admobInter, AdConfig.admobBanner1,
                        AdConfig.admobInter1, AdConfig.fbBanner, AdConfig.fbInter,
                        AdConfig.fbBanner1, AdConfig.fbInter1);


            }

        } catch (JSONException e) {
            // On malformed JSON, ids come from the database instead.
            activity.loadConfigFromDb();
            e.printStackTrace();
        }
    }
}
