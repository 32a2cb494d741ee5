package com.velbevo.fun.mg.model;

/**
 * Adapter class names of one ad platform for each ad format, as MgUtilTool.getPlatformInfo fills
 * them. A type is 0 for the SDK adapter, 1 for the API adapter and 2 for both; -1 means the
 * platform has no adapter for that format.
 */
public class PlatformInfo {
    public int bannerType = -1;
    public String bannerApiAdapter = "";
    public String bannerSdkAdapter = "";

    public int interstitialType = -1;
    public String interstitialApiAdapter = "";
    public String interstitialSdkAdapter = "";
    public int interstitialOption;

    public int splashType = -1;
    public String splashApiAdapter = "";
    public String splashSdkAdapter = "";

    public int videoType = -1;
    public String videoApiAdapter = "";
    public String videoSdkAdapter = "";
    public int videoOption;
}
