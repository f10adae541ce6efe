package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (not served here), a plain grey bar; a(c_2) loads it.
 */
public class e_2 extends View {
    private String adUnitId;
    private a_2 listener = new a_2() {
    };

    public e_2(Context context) {
        super(context);
        setBackgroundColor(0xFFE0E0E0);
    }

    /** A banner's size: the width it is given, 50 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        final boolean success = AdLoads.canLoad(getContext(), adUnitId);
        AdLoads.post(() -> {
            if (success) {
                listener.d();
            } else {
                listener.a(3);
            }
        });
    }
}
