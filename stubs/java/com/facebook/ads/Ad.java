package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type (ads are not fetched here).
 */
public interface Ad {
}
