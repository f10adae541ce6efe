/*
 * Plugs the gif settings into MsgListActivity: items go into GifZoomActivity.gifItems, assets come
 * from "gifs", and each URL is kept as the title.
 */
package com.dalnozo.greetingmsg.activity;

import android.widget.AdapterView;

/**
 * The gif messages; a tap opens the gif pager at that gif.
 */
public class GifMsgActivity extends MsgListActivity {

    public GifMsgActivity() {
        super(GifZoomActivity.gifItems, "gifs", true);
    }

    @Override
    AdapterView.OnItemClickListener itemClickListener() {
        return new GifMsgItemClickListener(this);
    }
}
