package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner size (not served here).
 */
public class d_2 {
    public static final d_2 a = new d_2();
}
