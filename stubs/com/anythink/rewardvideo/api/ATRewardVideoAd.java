package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK's reward video: loads after ATSDK.init; a loaded ad plays once
 * over the activity: start, reward, end, closed.
 */
public class ATRewardVideoAd {

    private final String mAdid;
    private ATRewardVideoListener mListener;
    private boolean mLoaded;

    public ATRewardVideoAd(Context context, String adid) {
        mAdid = adid;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        ATStandIn.load(() -> {
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        }, mListener::onRewardedVideoAdFailed);
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(mAdid);
        if (!mLoaded) {
            ATStandIn.post(() -> mListener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad loaded"), info));
            return;
        }
        mLoaded = false;
        View adView = ATStandIn.adView(activity, "TopOn reward video " + mAdid, () -> mListener.onRewardedVideoAdPlayClicked(info));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATStandIn.post(() -> mListener.onRewardedVideoAdPlayStart(info));
        // The reward, end and close follow the start one looper turn apart, while a real TopOn
        // reward video plays out and waits for the user to close it.
        ATStandIn.post(() -> mListener.onReward(info));
        ATStandIn.post(() -> mListener.onRewardedVideoAdPlayEnd(info));
        ATStandIn.post(() -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            mListener.onRewardedVideoAdClosed(info);
        });
    }
}
