/*
 * Banner type: requestBannerAd answers its listener with a PluginBannerAgent, or on failure with
 * an adapter, a code and a message.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelBannerLoadListener;

public abstract class PluginBannerAdapter extends PluginAdapter {

    public abstract boolean isWork();

    public abstract void requestBannerAd(String adid, String serverParams, String localParams, ChannelBannerLoadListener pChannelBannerNotifyAdListener);
}
