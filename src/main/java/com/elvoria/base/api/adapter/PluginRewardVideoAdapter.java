/*
 * Reward video type: requestVideo answers its listener with a PluginRewardVideoAgent, or on
 * failure with an adapter, a code and a message.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelRewardVideoLoadListener;

public abstract class PluginRewardVideoAdapter extends PluginAdapter {

    public abstract boolean isWork();

    public abstract void requestVideo(String adid, String waterfallId, String extParams, ChannelRewardVideoLoadListener pChannelRewardVideoNotifyListener);
}
