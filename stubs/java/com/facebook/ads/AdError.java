package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load error (ads are not fetched here).
 */
public class AdError {
}
