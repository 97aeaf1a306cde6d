/*
 * Like the interstitial events without the video split, plus sendChannelRewarded with its flag;
 * every call carries the agent.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.agent.PluginRewardVideoAgent;

/**
 * Implemented by the SDK's caller: the events of a shown reward video.
 */
public interface ChannelRewardVideoEventListener {

    void sendChannelShowSuccess(PluginRewardVideoAgent<?> pAgent);

    void sendChannelShowFailure(PluginRewardVideoAgent<?> pAgent, String errorCode, String errorMsg);

    void sendChannelShowEnd(PluginRewardVideoAgent<?> pAgent);

    void sendChannelClick(PluginRewardVideoAgent<?> pAgent);

    /**
     * EventLog logs "rewarded" whatever the flag holds.
     */
    void sendChannelRewarded(PluginRewardVideoAgent<?> pAgent, boolean rewarded);

    void sendChannelClosed(PluginRewardVideoAgent<?> pAgent, boolean closed);
}
