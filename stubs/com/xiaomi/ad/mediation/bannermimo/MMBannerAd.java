package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMStandIn;

/**
 * Stand-in for the Mimo ad SDK's loaded banner: shows in its container and reports shown, and a
 * tap on it a click.
 */
public class MMBannerAd {

    private final String mAdid;
    private final ViewGroup mContainer;

    MMBannerAd(String adid, ViewGroup container) {
        mAdid = adid;
        mContainer = container;
    }

    public void show(AdBannerActionListener listener) {
        mContainer.removeAllViews();
        mContainer.addView(MMStandIn.adView(mContainer.getContext(), "Mimo banner " + mAdid, listener::onAdClick));
        MMStandIn.post(listener::onAdShow);
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClick();
    }
}
