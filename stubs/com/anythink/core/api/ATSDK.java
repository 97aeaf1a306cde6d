package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the TopOn ad SDK's entry point: it keeps the app id and key; ads load only after init.
 */
public class ATSDK {

    private static String sAppId;
    private static String sAppKey;

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
    }

    public static boolean isInited() {
        return sAppId != null && !sAppId.isEmpty() && sAppKey != null && !sAppKey.isEmpty();
    }

    /**
     * This does nothing here, while TopOn turns on network debug logging.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String channel) {
    }

    /**
     * This returns a fixed string, while TopOn returns its SDK version name.
     */
    public static String getSDKVersionName() {
        return "stand-in";
    }
}
