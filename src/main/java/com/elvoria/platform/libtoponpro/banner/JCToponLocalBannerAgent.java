/*
 * Turns the native replies for one banner request into banner callbacks. onLoaded records the
 * areaId and reports the load; after that, show sends the render message for this adid and area.
 */
package com.elvoria.platform.libtoponpro.banner;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.base.api.callback.ChannelBannerLoadListener;
import com.elvoria.platform.libtoponpro.expressnative.JCToponLocalNativeAdapter;

/**
 * A TopOn banner that has loaded in the ad process; mAgent is its adid. Takes the replies to its
 * request: the load goes to the load listener, the render's events to the event listener.
 */
public class JCToponLocalBannerAgent extends PluginBannerAgent<String> implements JCToponLocalNativeAdapter.NativeReplies {

    private final PluginBannerAdapter mAdapter;
    private final ChannelBannerLoadListener mLoadListener;
    /**
     * Null until the load reply arrives, which is what isReady checks.
     */
    private String mAreaId;

    JCToponLocalBannerAgent(String adid, PluginBannerAdapter pAdapter, ChannelBannerLoadListener pLoadListener) {
        super(adid);
        setAdid(adid);
        setJCChannel(JCChannel.CHANNEL_TOPON);
        mAdapter = pAdapter;
        mLoadListener = pLoadListener;
    }

    @Override
    public boolean isReady() {
        return mAreaId != null;
    }

    /**
     * Renders the banner into its area in the ad process; the activity is not used.
     */
    @Override
    public void show(Activity activity) {
        JCToponLocalNativeAdapter.render(mAgent, mAreaId);
    }

    @Override
    public void onLoaded(String areaId) {
        mAreaId = areaId;
        mLoadListener.sendChannelRequestBannerSuccess(this);
    }

    @Override
    public void onFailure(int what, String errorCode, String errorMsg) {
        // 48 is a load failure and goes to the load listener along with the adapter; any other
        // code, such as 50 from a render, is reported as a show failure of this agent.
        if (what == 48) {
            mLoadListener.sendChannelRequestBannerFailure(mAdapter, errorCode, errorMsg);
        } else {
            mChannelBannerEventListener.sendChannelShowFailure(this, errorCode, errorMsg);
        }
    }

    @Override
    public void onShown() {
        // Show and click events go to the event listener held by the base agent, not to the load
        // listener.
        mChannelBannerEventListener.sendChannelShowSuccess(this);
    }

    @Override
    public void onClick() {
        mChannelBannerEventListener.sendChannelClick(this);
    }
}
