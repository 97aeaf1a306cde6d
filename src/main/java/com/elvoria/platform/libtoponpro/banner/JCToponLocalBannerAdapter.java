/*
 * Turns banner requests into native express requests. Each request makes a new banner agent that
 * takes the replies, and readiness comes from an inner native adapter.
 */
package com.elvoria.platform.libtoponpro.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelBannerLoadListener;
import com.elvoria.platform.libtoponpro.expressnative.JCToponLocalNativeAdapter;

/**
 * TopOn banners: the router has no banner code, so a banner is a native express ad loaded into
 * the area that serverParams names ({areaId, width, height}) and rendered when its agent is shown.
 */
public class JCToponLocalBannerAdapter extends PluginBannerAdapter {

    private final JCToponLocalNativeAdapter mNativeAdapter;

    public JCToponLocalBannerAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
        // The inner native adapter is only used for isWork, which also resends the init message
        // while TopOn is not inited.
        mNativeAdapter = new JCToponLocalNativeAdapter(pActivity, pluginSDKAdapter);
    }

    @Override
    public boolean isWork() {
        return mNativeAdapter.isWork();
    }

    @Override
    public void requestBannerAd(String adid, String serverParams, String localParams, ChannelBannerLoadListener pChannelBannerNotifyAdListener) {
        // With an empty adid and no listener, the request still goes ahead; with a listener it
        // fails with code 20041 and stops.
        if (TextUtils.isEmpty(adid) && pChannelBannerNotifyAdListener != null) {
            pChannelBannerNotifyAdListener.sendChannelRequestBannerFailure(this, "20041", "Topon adid is empty");
            return;
        }
        JCToponLocalNativeAdapter.request(adid, serverParams,
                new JCToponLocalBannerAgent(adid, this, pChannelBannerNotifyAdListener));
    }
}
