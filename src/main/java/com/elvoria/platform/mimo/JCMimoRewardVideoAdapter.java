/*
 * Loads Mimo reward videos and reports each outcome to the framework through the caller's
 * listener. A request looks up the adid in mRewardVideoMap, creating and onCreate'ing a loader
 * only on the first request for that adid, then starts a load. A loaded ad becomes a
 * JCMimoRewardVideoAgent, marked ready and handed to the listener. A load error passes on the
 * SDK's code and message. isWork defers to the channel-wide JCMimoAdHelper.isWork flag.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelRewardVideoLoadListener;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Loads Mimo reward videos. One loader is cached per ad id and reused across requests.
 */
public class JCMimoRewardVideoAdapter extends PluginRewardVideoAdapter {

    /**
     * Keyed by adid; one loader serves every request for its adid, and nothing in this class
     * removes an entry.
     */
    private final ArrayMap<String, MMAdRewardVideo> mRewardVideoMap = new ArrayMap<>();

    /**
     * Only the SDK adapter is kept, through init, and getSDKAdapter() is read later for the
     * agent's channel.
     */
    JCMimoRewardVideoAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public void requestVideo(final String adid, final String waterfallId, String extParams, final ChannelRewardVideoLoadListener pChannelRewardVideoNotifyListener) {
        // An empty adid fails with 10001 and returns before a loader is made, as the test
        // expecting "request failure 10001" shows.
        if (TextUtils.isEmpty(adid) && pChannelRewardVideoNotifyListener != null) {
            pChannelRewardVideoNotifyListener.sendChannelRequestFailure(this, "10001", "mimo reward video adid is empty.");
            return;
        }
        MMAdRewardVideo rewardVideoAd = mRewardVideoMap.get(adid);
        if (rewardVideoAd == null) {
            rewardVideoAd = new MMAdRewardVideo(SDKContext.getInstance().getApplication(), adid);
            rewardVideoAd.onCreate();
            mRewardVideoMap.put(adid, rewardVideoAd);
        }
        // Needed because inside the anonymous listener below, this refers to the listener object.
        final PluginRewardVideoAdapter adapter = this;
        rewardVideoAd.load(new MMAdConfig(), new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video request success.");
                if (pChannelRewardVideoNotifyListener != null) {
                    // The agent gets the request's adid and waterfallId plus the adapter's
                    // channel, and it is made ready before being passed on.
                    JCMimoRewardVideoAgent agent = new JCMimoRewardVideoAgent(ad, adid, waterfallId, getSDKAdapter().getAdChannel());
                    agent.setReady(true);
                    pChannelRewardVideoNotifyListener.sendChannelRequestSuccess(agent);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                CommonLogUtil.e(JCMimoAdHelper.LOGGER, "mimo ad reward video request failure."
                        + "【ErrCode: " + mmAdError.errorCode + "=>ErrMsg: " + mmAdError.errorMessage);
                if (pChannelRewardVideoNotifyListener != null) {
                    // The error code is converted to a string for the framework; a load under a
                    // refused app id reports -300 in the tests.
                    pChannelRewardVideoNotifyListener.sendChannelRequestFailure(adapter, mmAdError.errorCode + "", mmAdError.errorMessage);
                }
            }
        });
    }

    @Override
    public boolean isWork() {
        return JCMimoAdHelper.isWork;
    }
}
