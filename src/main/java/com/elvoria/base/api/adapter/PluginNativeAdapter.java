/*
 * No agent is returned; show, failure and click reach the listener with the adapter. GameActivity
 * passes JSON with areaId, width and height.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelNativeEventListener;

/**
 * Native express ads: params name the area the ad is rendered into and its size.
 */
public abstract class PluginNativeAdapter extends PluginAdapter {

    public abstract boolean isWork();

    public abstract void requestNativeAd(String adid, String params, ChannelNativeEventListener pChannelNativeEventListener);
}
