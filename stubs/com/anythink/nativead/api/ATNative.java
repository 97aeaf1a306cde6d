package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATStandIn;

import java.util.Map;

/**
 * Stand-in for the TopOn ad SDK's native loader: loads after ATSDK.init, and hands each loaded ad
 * out once.
 */
public class ATNative {

    private final String mAdid;
    private final ATNativeNetworkListener mListener;
    private NativeAd mNativeAd;

    public ATNative(Context context, String adid, ATNativeNetworkListener listener) {
        mAdid = adid;
        mListener = listener;
    }

    /**
     * The extras are ignored here, while TopOn passes them on with the ad request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        ATStandIn.load(() -> {
            mNativeAd = new NativeAd(mAdid);
            mListener.onNativeAdLoaded();
        }, mListener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        NativeAd nativeAd = mNativeAd;
        mNativeAd = null;
        return nativeAd;
    }
}
