package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type (not served here).
 */
public interface Ad {
}
