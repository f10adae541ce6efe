/*
 * Image view based on BaseImageView that loads a picture from a URL through Glide, decoding it at
 * 1200 by 1200 pixels without writing it to the disk cache.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

public class CustomeImageView extends BaseImageView {
    private String imageUrl;




    /**
     * The three standard view constructors let the class be created in code or inflated from XML
     * layouts.
     */
    public CustomeImageView(Context context) {
        super(context);
    }

    public CustomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Glide ties the request to the view's context, so it is cancelled with that context, and a
     * new call replaces any pending load into this view.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl=imageUrl;
        // Load the image at a fixed size without disk caching
        Glide.with(getContext())
                .load(imageUrl)
                .override(1200,1200)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(this);
    }
}
