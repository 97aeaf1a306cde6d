package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK's error.
 */
public class AdError {

    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * This gives the same code as getCode, while TopOn gives the ad network's own error code.
     */
    public String getPlatformCode() {
        return mCode;
    }

    public String getPlatformMSG() {
        return mDesc;
    }
}
