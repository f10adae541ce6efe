package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's banner view (ads are not fetched here): a plain grey
 * bar.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(0xFFE0E0E0);
    }

    /** A banner's size: the width it is given, 50 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    /**
     * Does nothing in this stub, unlike the SDK's loadAd(), which requests an ad.
     */
    public void loadAd() {
    }
}
