/*
 * Plain ImageView that loads a picture from a URL through Glide, decoding it at 200 by 200 pixels
 * without the disk cache. It works like CustomeImageView, but with a smaller target size and the
 * platform ImageView as its base.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class NetworkImageView extends ImageView{




    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call starts a new Glide request bound to the view's context, and that request replaces
     * any load still pending for this view.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl=imageUrl;
        // Load the image at a fixed size without disk caching
        Glide.with(getContext())
                .load(imageUrl)
                .override(200,200)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(this);
    }

    /**
     * Set by setImageUrl but not read by any code in this class.
     */
    private String imageUrl;


}
