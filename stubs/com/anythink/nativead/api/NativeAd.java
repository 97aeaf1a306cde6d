package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

/**
 * Stand-in for the TopOn ad SDK's native ad: rendered through the caller's renderer; prepare
 * reports the impression, and a tap on the ad's view a click.
 */
public class NativeAd {

    private final ATAdInfo mInfo;
    private final CustomNativeAd mCustomNativeAd;
    private ATNativeEventListener mListener;
    private ATNativeAdView mAdView;

    NativeAd(String adid) {
        mInfo = new ATAdInfo(adid);
        mCustomNativeAd = new CustomNativeAd(adid, () -> mListener.onAdClicked(mAdView, mInfo));
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        mAdView = view;
        android.view.View adView = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(adView, mCustomNativeAd);
        view.removeAllViews();
        view.addView(adView);
    }

    public void prepare(ATNativeAdView view) {
        ATStandIn.post(() -> mListener.onAdImpressed(view, mInfo));
    }
}
