package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner size (ads are not fetched here).
 */
public class AdSize {
    /**
     * Carries no width or height here, unlike the SDK's 320×50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
