package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (not served here): a() closed, a(int) failed to
 * load, d() loaded, e() opened.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
