package com.elvoria.base.api.agent;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;

public abstract class PluginSplashAgent<T> extends PluginAgent<T> {

    protected PluginSplashAgent(T pAgent) {
        super(pAgent);
    }

    public void setmAdid(String pAdid) {
        setAdid(pAdid);
    }

    public void setmJCChannel(JCChannel pJCChannel) {
        setJCChannel(pJCChannel);
    }

    public abstract void show(Activity pActivity, String placementId);
}
