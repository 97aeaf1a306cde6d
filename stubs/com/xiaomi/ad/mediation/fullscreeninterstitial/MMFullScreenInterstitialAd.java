package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMStandIn;

/**
 * Stand-in for the Mimo ad SDK's loaded full-screen interstitial: shows over the activity,
 * reports shown and video complete, then closes; a tap on it reports a click.
 */
public class MMFullScreenInterstitialAd {

    private final String mAdid;
    private FullScreenInterstitialAdInteractionListener mListener;

    MMFullScreenInterstitialAd(String adid) {
        mAdid = adid;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        View adView = MMStandIn.adView(activity, "Mimo interstitial " + mAdid, () -> mListener.onAdClicked(this));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MMStandIn.post(() -> mListener.onAdShown(this));
        MMStandIn.post(() -> mListener.onAdVideoComplete(this));
        // The ad closes itself right after it is shown, while a real Mimo interstitial stays until
        // the user closes it.
        MMStandIn.post(() -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            mListener.onAdClosed(this);
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message);
    }
}
