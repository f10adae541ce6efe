package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.util.AttributeSet;

import b.b.a.d_2;
import b.b.a.i_2;

/**
 * Same loading chain as NetworkImageView, but built on BaseImageView and passing 1200 by 1200
 * instead of 200 by 200.
 */
public class CustomeImageView extends BaseImageView {
    private String imageUrl;




    public CustomeImageView(Context context) {
        super(context);
    }

    public CustomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl=imageUrl;
        // Load the image at a fixed size without disk caching
        d_2<String> request=i_2.b(getContext())
                .a(imageUrl);
        request.a_6(1200,1200);
        request.a_7(b.b.a.d.b.b_2.NONE);
        request.a(this);
    }
}
