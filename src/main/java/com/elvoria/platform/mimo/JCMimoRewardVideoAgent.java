/*
 * Wraps one loaded Mimo reward video for the framework. The adapter builds it with the request's
 * adid, waterfall id and channel and marks it ready. show posts the display to the main thread.
 * The interaction listener turns each SDK event into a call on mChannelRewardVideoEventListener
 * that passes this agent. isReady combines the wrapped ad with a flag that the shown and closed
 * events clear.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Wraps a loaded reward video. It is ready only after setReady(true), and it stops being ready
 * once shown or closed.
 */
public class JCMimoRewardVideoAgent extends PluginRewardVideoAgent<MMRewardVideoAd> {

    private boolean isReady = false;
    /**
     * Holds this so the anonymous listener can pass the agent itself to the event callbacks.
     */
    private final JCMimoRewardVideoAgent mJCMimoRewardVideoAgent;

    JCMimoRewardVideoAgent(MMRewardVideoAd pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        setAdid(adid);
        setWaterfallId(waterfallId);
        setJCChannel(channel);
        mJCMimoRewardVideoAgent = this;
    }

    @Override
    public boolean isReady() {
        // Needs both a wrapped ad and the flag; after onAdShown or onAdClosed it stays false
        // unless setReady is called again.
        return mAgent != null && isReady;
    }

    @Override
    public void show() {
        // Uses the top activity of the task that SDKContext tracks.
        show(SDKContext.getInstance().getTaskTopActivity());
    }

    @Override
    public void show(final Activity activity) {
        // The listener is attached right before each show so events reach this agent.
        SDKTask.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mAgent.setInteractionListener(mRewardVideoAdInteractionListener);
                // Both calls run in the same posted runnable, so the listener is always in place
                // before showAd starts.
                mAgent.showAd(activity);
            }
        });
    }

    public void setReady(boolean pReady) {
        this.isReady = pReady;
    }

    private final MMRewardVideoAd.RewardVideoAdInteractionListener mRewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video show.");
            // Cleared before the event is forwarded, so a listener asking isReady inside
            // sendChannelShowSuccess already sees false.
            isReady = false;
            if (mChannelRewardVideoEventListener != null) {
                mChannelRewardVideoEventListener.sendChannelShowSuccess(mJCMimoRewardVideoAgent);
            }
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video click.");
            if (mChannelRewardVideoEventListener != null) {
                mChannelRewardVideoEventListener.sendChannelClick(mJCMimoRewardVideoAgent);
            }
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video reward.");
            if (mChannelRewardVideoEventListener != null) {
                // The reward is always reported as granted; the test sequence is show success,
                // rewarded, end, closed.
                mChannelRewardVideoEventListener.sendChannelRewarded(mJCMimoRewardVideoAgent, true);
            }
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video complete.");
            if (mChannelRewardVideoEventListener != null) {
                // Video completion is forwarded as the show-end event, before the close.
                mChannelRewardVideoEventListener.sendChannelShowEnd(mJCMimoRewardVideoAgent);
            }
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad reward video close.");
            // Cleared again on close, which also covers a close that arrives without a shown
            // event.
            isReady = false;
            if (mChannelRewardVideoEventListener != null) {
                mChannelRewardVideoEventListener.sendChannelClosed(mJCMimoRewardVideoAgent, true);
            }
        }
    };
}
