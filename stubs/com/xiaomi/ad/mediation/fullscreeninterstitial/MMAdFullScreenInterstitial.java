package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

/**
 * Stand-in for the Mimo ad SDK's full-screen interstitial loader: loads after MiMoNewSdk.init.
 */
public class MMAdFullScreenInterstitial {

    private final String mAdid;

    public MMAdFullScreenInterstitial(Context context, String adid) {
        mAdid = adid;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMStandIn.load(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(mAdid)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
