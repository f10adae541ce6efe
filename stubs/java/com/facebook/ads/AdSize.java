package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's banner size (ads are not fetched here).
 */
public class AdSize {
    /**
     * Carries no width or height in this stub, unlike the SDK's size object.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
