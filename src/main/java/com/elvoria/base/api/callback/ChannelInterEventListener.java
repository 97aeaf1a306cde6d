/*
 * Covers a shown interstitial from show through its video part, end, click and close; every call
 * carries the agent, and both failure forms add a code and message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.agent.PluginInterAgent;

/**
 * Implemented by the SDK's caller: the events of a shown interstitial.
 */
public interface ChannelInterEventListener {

    void sendChannelShowSuccess(PluginInterAgent<?> pAgent);

    void sendChannelShowFailure(PluginInterAgent<?> pAgent, String errorCode, String errorMsg);

    void sendChannelShowInterVideoSuccess(PluginInterAgent<?> pAgent);

    void sendChannelShowInterVideoFailure(PluginInterAgent<?> pAgent, String errorCode, String errorMsg);

    void sendChannelShowInterEnd(PluginInterAgent<?> pAgent);

    void sendChannelClick(PluginInterAgent<?> pAgent);

    /**
     * closed arrives as a flag with the close; EventLog does not record it.
     */
    void sendChannelClosed(PluginInterAgent<?> pAgent, boolean closed);
}
