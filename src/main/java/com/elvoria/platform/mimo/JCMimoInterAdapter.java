/*
 * Requests reward-free full-screen interstitials from the Mimo mediation SDK and turns each load
 * result into a channel callback. requestInterAd reuses or creates the loader for the adid, starts
 * a load, and on success wraps the loaded ad in a JCMimoInterAgent marked ready for the caller's
 * listener. On error it forwards the SDK's code and message. isWork returns the static
 * JCMimoAdHelper.isWork flag, so it reflects the channel's init state rather than anything held by
 * this adapter.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelInterLoadAdListener;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Loads Mimo full-screen interstitials. One loader is cached per ad id and reused across requests.
 */
public class JCMimoInterAdapter extends PluginInterAdapter {

    /**
     * A loader is built and onCreate'd at most once per adid, and every later request for that
     * adid loads again through the same instance; this class never removes entries.
     */
    private final ArrayMap<String, MMAdFullScreenInterstitial> mInterMap = new ArrayMap<>();

    /**
     * Keeps the SDK adapter through init; getSDKAdapter() later supplies the channel stamped on
     * each agent.
     */
    JCMimoInterAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public void requestInterAd(final String adid, final String waterfallId, String extParams, final ChannelInterLoadAdListener pChannelInterNotifyListener) {
        // An empty adid is answered with 10001 before any loader is created; the tests see this as
        // "request failure 10001".
        if (TextUtils.isEmpty(adid) && pChannelInterNotifyListener != null) {
            pChannelInterNotifyListener.sendChannelRequestFailure(this, "10001", "mimo inter adid is empty.");
            return;
        }
        MMAdFullScreenInterstitial interAd = mInterMap.get(adid);
        if (interAd == null) {
            interAd = new MMAdFullScreenInterstitial(SDKContext.getInstance().getApplication(), adid);
            interAd.onCreate();
            mInterMap.put(adid, interAd);
        }
        // Captured because inside the anonymous listener, this names the listener, not the
        // adapter.
        final PluginInterAdapter adapter = this;
        interAd.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad inter request success.");
                if (pChannelInterNotifyListener != null) {
                    // setReady(true) comes before the listener sees the agent, so a caller
                    // checking isReady straight after the load gets true.
                    JCMimoInterAgent agent = new JCMimoInterAgent(ad, adid, waterfallId, getSDKAdapter().getAdChannel());
                    agent.setReady(true);
                    pChannelInterNotifyListener.sendChannelRequestSuccess(agent);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                CommonLogUtil.e(JCMimoAdHelper.LOGGER, "mimo ad inter request failure."
                        + "【ErrCode: " + mmAdError.errorCode + "=>ErrMsg: " + mmAdError.errorMessage);
                if (pChannelInterNotifyListener != null) {
                    // The int code is sent as a string; in the tests a refused app id arrives here
                    // as -300.
                    pChannelInterNotifyListener.sendChannelRequestFailure(adapter, mmAdError.errorCode + "", mmAdError.errorMessage);
                }
            }
        });
    }

    @Override
    public boolean isWork() {
        return JCMimoAdHelper.isWork;
    }
}
