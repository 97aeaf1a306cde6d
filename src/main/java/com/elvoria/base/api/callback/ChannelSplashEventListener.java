/*
 * Every call carries the splash adapter, since splashes hand over no agent; failure adds a code
 * and a message.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginSplashAdapter;

/**
 * Implemented by the SDK's caller: the events of a splash.
 */
public interface ChannelSplashEventListener {

    void sendChannelShowSuccess(PluginSplashAdapter pAdapter);

    void sendChannelShowFailure(PluginSplashAdapter pAdapter, String errorCode, String errorMsg);

    void sendChannelClick(PluginSplashAdapter pAdapter);

    void sendChannelClose(PluginSplashAdapter pAdapter);
}
