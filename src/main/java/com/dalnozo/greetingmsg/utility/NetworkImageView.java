package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import b.b.a.d_2;
import b.b.a.i_2;

/**
 * Plain ImageView variant. It passes 200 by 200 where CustomeImageView passes 1200 by 1200, so
 * keep the two chains in step when changing either.
 */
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl=imageUrl;
        // Load the image at a fixed size without disk caching
        d_2<String> request=i_2.b(getContext())
                .a(imageUrl);
        request.a_6(200,200);
        request.a_7(b.b.a.d.b.b_2.NONE);
        request.a(this);
    }

    private String imageUrl;


}
