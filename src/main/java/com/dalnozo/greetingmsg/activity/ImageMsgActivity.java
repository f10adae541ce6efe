/*
 * Plugs the image settings into MsgListActivity: items go into ImageZoomActivity.imageList, assets
 * come from "images", and each URL is kept as the share text.
 */
package com.dalnozo.greetingmsg.activity;

import android.widget.AdapterView;

/**
 * The image messages; a tap opens the zoom pager at that image.
 */
public class ImageMsgActivity extends MsgListActivity {

    public ImageMsgActivity() {
        super(ImageZoomActivity.imageList, "images", false);
    }

    @Override
    AdapterView.OnItemClickListener itemClickListener() {
        return new ImageMsgItemClickListener(this);
    }
}
