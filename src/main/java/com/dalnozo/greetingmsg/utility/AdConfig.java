/*
 * Holds process-wide static settings: eight ad ids, a banner and an interstitial for each of two
 * slots on each of two ad networks, and two flags for the source of the last list.
 */
package com.dalnozo.greetingmsg.utility;

/**
 * The ad ids in use, each "" until the server or the database sets it, and where the message
 * lists took their items from.
 */
public class AdConfig {
    public static String firstBannerAdMobId = "";
    public static String firstInterstitialAdMobId = "";
    public static String secondBannerAdMobId = "";
    public static String secondInterstitialAdMobId = "";
    public static String firstBannerFacebookId = "";
    public static String firstInterstitialFacebookId = "";
    public static String secondBannerFacebookId = "";
    public static String secondInterstitialFacebookId = "";

    /**
     * Both are false until a list loads, and MsgListActivity then always sets them as opposites.
     */
    public static boolean loadFromServer;
    public static boolean loadFromAssets;
}
