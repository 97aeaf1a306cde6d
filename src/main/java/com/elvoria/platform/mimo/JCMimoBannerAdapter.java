/*
 * Requests banner ads for the MIMO channel. Each ad id gets one MMAdBanner that is created,
 * started with onCreate and cached. Every request builds a fresh config that points at one lazily
 * created, full-width container. On load, the first returned ad is wrapped in a JCMimoBannerAgent
 * that holds that container and is passed to the listener; errors go to the same listener as
 * failures.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelBannerLoadListener;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonDeviceUtil;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class JCMimoBannerAdapter extends PluginBannerAdapter {

    /**
     * This keeps a reference to the adapter so the anonymous load listener can pass it in failure
     * callbacks, where `this` would mean the listener.
     */
    private PluginBannerAdapter mPluginBannerAdapter;
    private Activity mActivity;
    /**
     * Banners are keyed by ad id, so repeat requests for an id reuse the same MMAdBanner; entries
     * are never removed.
     */
    private ArrayMap<String, MMAdBanner> mBannerMap;
    /**
     * Every ad id shares this single container.
     */
    private FrameLayout mContainer;

    JCMimoBannerAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        mBannerMap = new ArrayMap<>();
        init(pluginSDKAdapter);
        this.mActivity = pActivity;
        mPluginBannerAdapter = this;
    }


    @Override
    public void requestBannerAd(final String adid, String serverParams, String localParams, final ChannelBannerLoadListener pChannelBannerNotifyAdListener) {
        // An empty id is reported as failure "10001" and no load is started.
        if (TextUtils.isEmpty(adid) && pChannelBannerNotifyAdListener != null) {
            pChannelBannerNotifyAdListener.sendChannelRequestBannerFailure(mPluginBannerAdapter, "10001", "mimo banner adid is empty.");
        } else {
            if (mContainer == null) {
                mContainer = new FrameLayout(SDKContext.getInstance().getELVORIAMainActivity());
                // The width is the device width taken from the top task activity, and the height
                // wraps its content.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        CommonDeviceUtil.getDeviceWidth(SDKContext.getInstance().getTaskTopActivity())
                        , FrameLayout.LayoutParams.WRAP_CONTENT);
                /**
                 * 设置view的位置
                 */
                mContainer.setLayoutParams(layoutParams);
                // The alpha byte is 00, so the container background is fully transparent.
                mContainer.setBackgroundColor(Color.parseColor("#00FF0000"));
            }
            MMAdBanner bannerAd = mBannerMap.get(adid);
            if (bannerAd == null) {
                bannerAd = new MMAdBanner(SDKContext.getInstance().getApplication(), adid);
                bannerAd.onCreate();
                mBannerMap.put(adid, bannerAd);
            }
            /**
             * 初始化banner广告请求参数Config
             */
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;

            // This asks for a 640x320 image (2:1) while the view is set to 300x45.
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 45;

            /**
             * 设置Banner广告容器view
             */
            adConfig.setBannerContainer(mContainer);
            adConfig.setBannerActivity(SDKContext.getInstance().getELVORIAMainActivity());

            bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad banner request success.");
                    if (pChannelBannerNotifyAdListener != null) {
                        // Only the first ad in the list is used. A null or empty list is reported
                        // as failure "999" even though the load itself succeeded.
                        if (list != null && list.size() > 0) {
                            JCMimoBannerAgent agent = new JCMimoBannerAgent(list.get(0), adid, getSDKAdapter().getAdChannel());
                            agent.setContainer(mContainer);
                            pChannelBannerNotifyAdListener.sendChannelRequestBannerSuccess(agent);
                        }else{
                            pChannelBannerNotifyAdListener.sendChannelRequestBannerFailure(mPluginBannerAdapter, "999", "mimo ad banner request success but ad is null");
                        }
                    }
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    CommonLogUtil.e(JCMimoAdHelper.LOGGER, "mimo ad banner request failure."
                            + "【ErrCode: " + mmAdError.errorCode + "=>ErrMsg: " + mmAdError.errorMessage);
                    if (pChannelBannerNotifyAdListener != null) {
                        // The numeric SDK error code is sent as a string, for example 3 becomes
                        // "3".
                        pChannelBannerNotifyAdListener.sendChannelRequestBannerFailure(mPluginBannerAdapter, mmAdError.errorCode + "", mmAdError.errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public boolean isWork() {
        return JCMimoAdHelper.isWork;
    }
}
