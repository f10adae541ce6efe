/*
 * An ImageView subclass that passes each of the three standard view constructors straight through,
 * so it can be built in code or inflated from XML, with or without a default style.
 */
package com.dalnozo.greetingmsg.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that the zoom pages are built on.
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
