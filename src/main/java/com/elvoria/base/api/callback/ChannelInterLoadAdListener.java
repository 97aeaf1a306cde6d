/*
 * Success hands over the agent to show; failure gives no agent, only an adapter, a code and a
 * message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.agent.PluginInterAgent;

/**
 * Implemented by the SDK's caller: the result of an interstitial request.
 */
public interface ChannelInterLoadAdListener {

    void sendChannelRequestSuccess(PluginInterAgent<?> pAgent);

    void sendChannelRequestFailure(PluginInterAdapter pAdapter, String errorCode, String errorMsg);
}
