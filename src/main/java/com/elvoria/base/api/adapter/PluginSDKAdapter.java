/*
 * GameActivity looks each channel's one up by JCChannel, starts it with a JSON string of appid and
 * appkey, and later calls adChannelExitGame to leave.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;

/**
 * A channel's SDK: its init, its exit and whether it works.
 */
public abstract class PluginSDKAdapter {

    public abstract JCChannel getAdChannel();

    public abstract String getAdChannelVersion();

    public abstract void adChannelExitGame();

    public abstract boolean isWork();

    /**
     * Reports through the given interface: success with a PluginSDKAdapter, failure with a code
     * and message.
     */
    public abstract void startInitAdChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface);
}
