package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMStandIn;

/**
 * Stand-in for the Mimo ad SDK's loaded reward video: plays over the activity, reports shown,
 * reward and video complete, then closes; a tap on it reports a click.
 */
public class MMRewardVideoAd {

    private final String mAdid;
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(String adid) {
        mAdid = adid;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        View adView = MMStandIn.adView(activity, "Mimo reward video " + mAdid, () -> mListener.onAdClicked(this));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MMStandIn.post(() -> mListener.onAdShown(this));
        MMStandIn.post(() -> mListener.onAdReward(this));
        MMStandIn.post(() -> mListener.onAdVideoComplete(this));
        MMStandIn.post(() -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            mListener.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {

        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }
}
