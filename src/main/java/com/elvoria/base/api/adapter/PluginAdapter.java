/*
 * Gives each ad-type adapter its channel's SDK adapter; getSDKAdapter returns null until init has
 * run, and a second init replaces the first.
 */
package com.elvoria.base.api.adapter;

/**
 * Base of the ad-type adapters: each keeps the channel's SDK adapter that init hands it.
 */
public abstract class PluginAdapter {

    private PluginSDKAdapter mSDKAdapter;

    public void init(PluginSDKAdapter pSDKAdapter) {
        mSDKAdapter = pSDKAdapter;
    }

    public PluginSDKAdapter getSDKAdapter() {
        return mSDKAdapter;
    }
}
