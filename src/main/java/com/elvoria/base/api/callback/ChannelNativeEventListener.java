/*
 * Calls carry the adapter, since native ads have no agent; failure adds a code and a message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginNativeAdapter;

/**
 * Implemented by the SDK's caller: the events of a native express ad.
 */
public interface ChannelNativeEventListener {

    void sendChannelShowSuccess(PluginNativeAdapter pAdapter);

    void sendChannelShowFailure(PluginNativeAdapter pAdapter, String errorCode, String errorMsg);

    void sendChannelClick(PluginNativeAdapter pAdapter);
}
