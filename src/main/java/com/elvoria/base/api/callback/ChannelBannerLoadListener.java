/*
 * Success hands over the agent to show; failure gives no agent, only an adapter, a code and a
 * message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.agent.PluginBannerAgent;

/**
 * Implemented by the SDK's caller: the result of a banner request.
 */
public interface ChannelBannerLoadListener {

    void sendChannelRequestBannerSuccess(PluginBannerAgent<?> pAgent);

    void sendChannelRequestBannerFailure(PluginBannerAdapter pAdapter, String errorCode, String errorMsg);
}
