/*
 * Success hands over the reward video agent to show; failure gives no agent, only an adapter, a
 * code and a message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;

/**
 * Implemented by the SDK's caller: the result of a reward video request.
 */
public interface ChannelRewardVideoLoadListener {

    void sendChannelRequestSuccess(PluginRewardVideoAgent<?> pAgent);

    void sendChannelRequestFailure(PluginRewardVideoAdapter pAdapter, String errorCode, String errorMsg);
}
