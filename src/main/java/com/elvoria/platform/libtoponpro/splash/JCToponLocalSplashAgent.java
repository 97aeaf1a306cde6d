/*
 * Agent for a splash ad shown on the remote side. It records the adid and channel, caches the
 * splash adapter registered for the TopOn channel in a static field, and registers a do-nothing
 * callback with LocalClient. It always reports itself ready, and show sends mAgent as a what=1
 * message without using the activity or the placement id.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.agent.PluginSplashAgent;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;

public class JCToponLocalSplashAgent extends PluginSplashAgent<String> {

    /**
     * Static, so each new agent overwrites the value seen by all agents.
     */
    private static PluginSplashAdapter adapter;

    /**
     * One callback shared by every agent, so registering it again for each new agent adds nothing.
     */
    private static final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveWhat(int what) throws Exception {

        }

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {

        }
    };

    protected JCToponLocalSplashAgent(String pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        this.setAdid(adid);
        this.setJCChannel(channel);
        adapter = PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON);
        LocalClient.registerCallback(mLocalClientCallback);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show(Activity pActivity, String placementId) {
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(1,mAgent));
    }

}
