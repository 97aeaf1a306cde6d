package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK's interstitial: loads after ATSDK.init; a loaded ad shows once
 * over the activity, reports shown, then closes.
 */
public class ATInterstitial {

    private final String mAdid;
    private ATInterstitialListener mListener;
    private boolean mLoaded;

    public ATInterstitial(Context context, String adid) {
        mAdid = adid;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        ATStandIn.load(() -> {
            mLoaded = true;
            mListener.onInterstitialAdLoaded();
        }, mListener::onInterstitialAdLoadFail);
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(mAdid);
        if (!mLoaded) {
            ATStandIn.post(() -> mListener.onInterstitialAdVideoError(new AdError("4001", "no ad loaded")));
            return;
        }
        mLoaded = false;
        View adView = ATStandIn.adView(activity, "TopOn interstitial " + mAdid, () -> mListener.onInterstitialAdClicked(info));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATStandIn.post(() -> mListener.onInterstitialAdShow(info));
        // The ad closes one looper turn after it is shown, with no user action, whereas a real
        // TopOn interstitial stays until the user closes it.
        ATStandIn.post(() -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            mListener.onInterstitialAdClose(info);
        });
    }
}
