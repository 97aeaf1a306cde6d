/*
 * Banner agent: its single show needs an Activity. Setting the listener replaces any held before;
 * EventLog sets itself on request success and then shows from onLoaded.
 */
package com.elvoria.base.api.agent;

import android.app.Activity;

import com.elvoria.base.api.callback.ChannelBannerEventListener;

public abstract class PluginBannerAgent<T> extends PluginAgent<T> {

    /**
     * Set by the caller before show.
     */
    protected ChannelBannerEventListener mChannelBannerEventListener;

    protected PluginBannerAgent(T pAgent) {
        super(pAgent);
    }

    public void setChannelBannerEventListener(ChannelBannerEventListener pListener) {
        mChannelBannerEventListener = pListener;
    }

    public abstract void show(Activity activity);
}
