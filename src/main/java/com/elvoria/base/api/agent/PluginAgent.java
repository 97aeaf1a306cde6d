/*
 * Base of every loaded-ad wrapper; subclasses add show and, for most types, an event listener.
 * Adid, waterfall id and channel start null and are filled only through setters; EventLog prints
 * getAdid.
 */
package com.elvoria.base.api.agent;

import com.elvoria.base.api.JCChannel;

/**
 * A loaded ad as the channel hands it on: the channel's own ad object and where it came from.
 */
public abstract class PluginAgent<T> {

    /**
     * Protected so a subclass's show can reach the channel's own ad object.
     */
    protected T mAgent;
    private String mAdid;
    private String mWaterfallId;
    private JCChannel mJCChannel;

    protected PluginAgent(T pAgent) {
        mAgent = pAgent;
    }

    public abstract boolean isReady();

    public void setAdid(String pAdid) {
        mAdid = pAdid;
    }

    public String getAdid() {
        return mAdid;
    }

    public void setWaterfallId(String pWaterfallId) {
        mWaterfallId = pWaterfallId;
    }

    public void setJCChannel(JCChannel pJCChannel) {
        mJCChannel = pJCChannel;
    }

    public JCChannel getJCChannel() {
        return mJCChannel;
    }
}
