/*
 * Reward video agent, shaped like the interstitial one: show with or without an Activity, and a
 * single listener slot that each set overwrites; GameActivity uses the bare show.
 */
package com.elvoria.base.api.agent;

import android.app.Activity;

import com.elvoria.base.api.callback.ChannelRewardVideoEventListener;

public abstract class PluginRewardVideoAgent<T> extends PluginAgent<T> {

    /**
     * Set by the caller before show.
     */
    protected ChannelRewardVideoEventListener mChannelRewardVideoEventListener;

    protected PluginRewardVideoAgent(T pAgent) {
        super(pAgent);
    }

    public void setChannelRewardVideoEventListener(ChannelRewardVideoEventListener pListener) {
        mChannelRewardVideoEventListener = pListener;
    }

    public abstract void show();

    public abstract void show(Activity activity);
}
