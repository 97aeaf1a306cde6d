/*
 * Splash type: only showSplash is public, while loadSplashAd and isWork are for subclasses. Events
 * reach the listener with an adapter, not an agent.
 */
package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelSplashEventListener;

public abstract class PluginSplashAdapter extends PluginAdapter {

    protected abstract void loadSplashAd();

    protected abstract boolean isWork();

    public abstract void showSplash(String adid, String serverExtras, String localExtras, ChannelSplashEventListener pChannelSplashEventListener);
}
