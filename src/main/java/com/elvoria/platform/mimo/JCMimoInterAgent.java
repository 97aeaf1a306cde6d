/*
 * Wraps one loaded full-screen interstitial and forwards its events to the channel event listener.
 * Readiness starts false; the loader must call setReady(true), and showing, closing or a render
 * failure set it back to false. Both show methods post to the main thread and attach the shared
 * interaction listener before showing, so events always reach this agent.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class JCMimoInterAgent extends PluginInterAgent<MMFullScreenInterstitialAd> {

    /**
     * This static value is shared by all instances and holds the time of the most recent close
     * that had an event listener.
     */
    private static long TimeStamp = 0;
    private boolean isReady = false;
    /**
     * This is a self reference used by the anonymous interaction listener, where `this` would mean
     * the listener.
     */
    private final JCMimoInterAgent mJCMimoInterAgent;

    JCMimoInterAgent(MMFullScreenInterstitialAd pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        setAdid(adid);
        setWaterfallId(waterfallId);
        setJCChannel(channel);
        mJCMimoInterAgent = this;
    }

    @Override
    public boolean isReady() {
        // Both conditions must hold: a wrapped ad exists and it has not yet been shown, closed or
        // failed.
        return mAgent != null && isReady;
    }

    @Override
    public void show() {
        SDKTask.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mAgent.setInteractionListener(mInterstitialAdInteractionListener);
                // With no activity given, the ad is shown on the top task activity.
                mAgent.showAd(SDKContext.getInstance().getTaskTopActivity());
            }
        });
    }

    @Override
    public void show(final Activity activity) {
        SDKTask.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mAgent.setInteractionListener(mInterstitialAdInteractionListener);
                mAgent.showAd(activity);
            }
        });
    }

    public void setReady(boolean pReady) {
        this.isReady = pReady;
    }

    /**
     * The listener is built when the agent is constructed and reused on every show.
     */
    private final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener mInterstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter video show.");
            isReady = false;
            if (mChannelInterEventListener != null) {
                // isReady is cleared before the show event is sent, so the ad cannot be shown
                // again.
                mChannelInterEventListener.sendChannelShowInterVideoSuccess(mJCMimoInterAgent);
            }
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter video click.");
            if (mChannelInterEventListener != null) {
                mChannelInterEventListener.sendChannelClick(mJCMimoInterAgent);
            }
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter video complete.");
            if (mChannelInterEventListener != null) {
                mChannelInterEventListener.sendChannelShowInterEnd(mJCMimoInterAgent);
            }
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter video click.");
            isReady = false;
            if (mChannelInterEventListener != null) {
                // The close event is sent with true, and the close time is recorded only when a
                // listener exists.
                mChannelInterEventListener.sendChannelClosed(mJCMimoInterAgent, true);
                JCMimoInterAgent.TimeStamp = System.currentTimeMillis();
            }
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            // A skip is only logged; no event is forwarded.
            CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter video skipped.");
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
            CommonLogUtil.e(JCMimoAdHelper.LOGGER, "mimo ad inter video error.");
            isReady = false;
            if (mChannelInterEventListener != null) {
                // The integer error code is sent as a string together with the SDK message.
                mChannelInterEventListener.sendChannelShowInterVideoFailure(mJCMimoInterAgent, "" + errorCode, message);
            }
        }
    };
}
