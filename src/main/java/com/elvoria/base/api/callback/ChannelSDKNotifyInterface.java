/*
 * Success carries a PluginSDKAdapter; failure carries only a code and a message, so there is no
 * adapter to act on.
 */
package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginSDKAdapter;

/**
 * Implemented by the SDK's caller: the result of a channel's init.
 */
public interface ChannelSDKNotifyInterface {

    void sendChannelSDKInitSuccessCallback(PluginSDKAdapter pAdapter);

    void sendChannelSDKInitFailureCallback(String errorCode, String errorMsg);
}
