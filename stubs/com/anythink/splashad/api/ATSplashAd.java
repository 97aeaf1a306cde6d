package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

/**
 * Stand-in for the TopOn ad SDK's splash: loads after ATSDK.init; shows in the container it is
 * given, reports shown, then dismisses.
 */
public class ATSplashAd {

    private final String mAdid;
    private final ATSplashAdListener mListener;

    public ATSplashAd(Context context, String adid, ATSplashAdListener listener) {
        mAdid = adid;
        mListener = listener;
    }

    public void loadAd() {
        ATStandIn.load(mListener::onAdLoaded, mListener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(mAdid);
        container.addView(ATStandIn.adView(activity, "TopOn splash " + mAdid, () -> mListener.onAdClick(info)));
        ATStandIn.post(() -> mListener.onAdShow(info));
        // Dismiss comes right after show here, not after the splash's countdown or a skip.
        ATStandIn.post(() -> mListener.onAdDismiss(info));
    }
}
