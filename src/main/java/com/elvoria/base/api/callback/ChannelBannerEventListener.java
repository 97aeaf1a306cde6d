/*
 * Each call carries the banner agent, so one listener shared by several banners can tell them
 * apart; failure adds a code and message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.agent.PluginBannerAgent;

/**
 * Implemented by the SDK's caller: the events of a shown banner.
 */
public interface ChannelBannerEventListener {

    void sendChannelShowSuccess(PluginBannerAgent<?> pAgent);

    void sendChannelShowFailure(PluginBannerAgent<?> pAgent, String errorCode, String errorMsg);

    void sendChannelClick(PluginBannerAgent<?> pAgent);
}
