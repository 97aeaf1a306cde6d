package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

/**
 * Stand-in for the Mimo ad SDK's reward video loader: loads after MiMoNewSdk.init.
 */
public class MMAdRewardVideo {

    private final String mAdid;

    public MMAdRewardVideo(Context context, String adid) {
        mAdid = adid;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMStandIn.load(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(mAdid)),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
