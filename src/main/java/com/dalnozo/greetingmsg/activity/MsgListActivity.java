/*
 * Base for the image and gif lists. The subclass passes the zoom screen's static list, an assets
 * folder and where an item keeps its URL. onCreate clears that list and binds a grid adapter over
 * it. It then fills the list from the server's JSON for the intent's menu_id, or from the asset
 * folder's file names, and notifies the adapter after each fill. A network error, a malformed
 * answer or no connection falls back to the assets. Each fill records its source in AdConfig's two
 * static flags, which the gif save listener reads later.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalnozo.greetingmsg.R;
import com.dalnozo.greetingmsg.utility.AdConfig;
import com.dalnozo.greetingmsg.utility.AdManager;
import com.dalnozo.greetingmsg.utility.BannerAdLoader;
import com.dalnozo.greetingmsg.utility.NetworkImageView;
import com.dalnozo.greetingmsg.utility.ShareContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A grid of messages: the server's for the intent's menu_id when online, else the ones bundled in
 * an assets folder. The items are the zoom screen's list, so it pages through the same ones.
 */
abstract class MsgListActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * The very list object the zoom screen pages through, so clearing or filling it here changes
     * what that screen shows.
     */
    ArrayList<ShareContent> items;
    String title;
    Intent intent;
    AdManager adController;
    ArrayAdapter<ShareContent> gridAdapter;

    private final String assetFolder;
    /**
     * True for gifs, whose URL is kept as the title; false for images, whose URL is kept as the
     * share text.
     */
    private final boolean urlInTitle;

    /**
     * @param items      the zoom screen's list
     * @param urlInTitle whether an item keeps its URL as its title (gifs) or its share text
     */
    MsgListActivity(ArrayList<ShareContent> items, String assetFolder, boolean urlInTitle) {
        this.items = items;
        this.assetFolder = assetFolder;
        this.urlInTitle = urlInTitle;
    }

    abstract AdapterView.OnItemClickListener itemClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.txt_title)).setText(title);

        adController = new AdManager(this, 1);
        new BannerAdLoader(this, findViewById(R.id.adView)).loadSecondBanner();

        // The static list still holds the items from the last time a list screen was open, so it
        // is emptied before the grid shows it.
        items.clear();
        gridAdapter = new ArrayAdapter<ShareContent>(this, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each cell is a new view, full column width and 400 px high, loading the item's
                // URL.
                NetworkImageView imageView = new NetworkImageView(getContext());
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
                imageView.setImageUrl(urlOf(getItem(position)));
                return imageView;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(itemClickListener());

        if (isNetworkAvailable()) {
            String url = "https://ads.example/advertise_id/messages.php?menu_id=" + getIntent().getStringExtra("menu_id");
            // Volley calls both callbacks on the main thread, so the items change on the same
            // thread the grid reads them on.
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, url, this::showServerItems, error -> showAssetItems()));
        } else {
            showAssetItems();
        }
    }

    private String urlOf(ShareContent item) {
        return urlInTitle ? item.getTitle() : item.getShareText();
    }

    /**
     * The display name becomes the subject, and the URL goes to the field that urlOf reads.
     */
    private void add(String name, String url) {
        ShareContent item = new ShareContent();
        item.setSubject(name);
        if (urlInTitle) {
            item.setTitle(url);
        } else {
            item.setShareText(url);
        }
        items.add(item);
    }

    /**
     * Expects {"message":[{"name":...,"img":...},...]}. If a later entry lacks a field, the
     * JSONException sends control to showAssetItems, which clears the items already added.
     */
    final void showServerItems(String response) {
        try {
            JSONArray array = new JSONObject(response).getJSONArray("message");
            items.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject message = array.getJSONObject(i);
                add(message.getString("name"), message.getString("img"));
            }
            // The flags are set only after every entry has parsed, and always as opposites.
            AdConfig.loadFromServer = true;
            AdConfig.loadFromAssets = false;
            gridAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            showAssetItems();
        }
    }

    final void showAssetItems() {
        items.clear();
        try {
            for (String file : getAssets().list(assetFolder)) {
                // The regex drops the last extension: congrats.gif becomes congrats and a.b.png
                // becomes a.b, while a name with no dot stays as it is.
                add(file.replaceFirst("\\.[^.]*$", ""), "file:///android_asset/" + assetFolder + "/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The flags are set even when listing the folder threw.
        AdConfig.loadFromAssets = true;
        AdConfig.loadFromServer = false;
        gridAdapter.notifyDataSetChanged();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network means offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
