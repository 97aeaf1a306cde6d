/*
 * Interstitial agent with show in two forms, with and without an Activity; EventLog's subclass in
 * GameActivity uses the bare one. Setting the listener replaces the previous one.
 */
package com.elvoria.base.api.agent;

import android.app.Activity;

import com.elvoria.base.api.callback.ChannelInterEventListener;

public abstract class PluginInterAgent<T> extends PluginAgent<T> {

    /**
     * Set by the caller before show.
     */
    protected ChannelInterEventListener mChannelInterEventListener;

    protected PluginInterAgent(T pAgent) {
        super(pAgent);
    }

    public void setChannelInterEventListener(ChannelInterEventListener pListener) {
        mChannelInterEventListener = pListener;
    }

    public abstract void show();

    public abstract void show(Activity activity);
}
