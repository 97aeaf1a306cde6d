package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the TopOn ad SDK's loaded native ad, as a renderer sees it: an express ad whose
 * view the SDK makes.
 */
public class CustomNativeAd {

    private final String mAdid;
    private final Runnable mOnClick;

    CustomNativeAd(String adid, Runnable onClick) {
        mAdid = adid;
        mOnClick = onClick;
    }

    public View getAdMediaView(Context context) {
        return com.anythink.core.api.ATStandIn.adView(context, "TopOn native " + mAdid, mOnClick);
    }
}
