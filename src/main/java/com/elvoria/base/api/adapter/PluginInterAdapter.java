/*
 * Interstitial type: requestInterAd answers its listener with a PluginInterAgent, or on failure
 * with an adapter, a code and a message.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelInterLoadAdListener;

public abstract class PluginInterAdapter extends PluginAdapter {

    public abstract boolean isWork();

    public abstract void requestInterAd(String adid, String waterfallId, String extParams, ChannelInterLoadAdListener pChannelInterNotifyListener);
}
