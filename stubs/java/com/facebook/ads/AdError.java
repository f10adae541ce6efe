package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load error (not served here).
 */
public class AdError {
}
