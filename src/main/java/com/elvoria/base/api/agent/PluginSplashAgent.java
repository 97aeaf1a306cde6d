/*
 * Splash agent: show takes an Activity and a placement id, and it holds no event listener.
 */
package com.elvoria.base.api.agent;

import android.app.Activity;

public abstract class PluginSplashAgent<T> extends PluginAgent<T> {

    protected PluginSplashAgent(T pAgent) {
        super(pAgent);
    }

    public abstract void show(Activity pActivity, String placementId);
}
