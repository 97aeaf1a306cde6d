/*
 * Common set-up for the channel tests. Before each test it clears TopOn's init flag, starts a game
 * activity through AndroidStandIn and gives it to SDKContext. registerTopOn and initTopOn then
 * bring the TopOn channel up on demand, and init results go to log as strings.
 */
package com.elvoria;

import android.app.Activity;

import com.anythink.core.api.ATSDK;
import com.elvoria.base.api.JCChannel;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.example.AndroidStandIn;
import com.elvoria.example.EventLog;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A game activity given to SDKContext, with both ad SDKs not yet inited.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {

    protected static final String TOPON_INIT = "{\"appid\":\"a1\",\"appkey\":\"k1\"}";

    protected final AndroidStandIn androidStandIn = new AndroidStandIn();
    protected final EventLog log = new EventLog("test");
    protected ActivityController<Activity> gameController;
    protected Activity game;

    @Before
    public void startGame() {
        // The flag is static and outlives a test, so each test resets it to start with TopOn not
        // inited.
        JCToponProAdHelper.isInited = false;
        ATSDK.init(null, null, null);
        gameController = androidStandIn.start(Activity.class);
        game = gameController.get();
        SDKContext.getInstance().init(game);
    }

    /**
     * Registers the TopOn channel once, as a game does in its process; its adapters' reply
     * callbacks stay registered with LocalClient.
     */
    protected void registerTopOn() {
        // The adapter map persists across tests, so initSDK runs only the first time and the
        // channel's reply callbacks are not registered twice.
        if (!PluginSDKAdapterManager.sdkAdapterMap.containsKey(JCChannel.CHANNEL_TOPON)) {
            JCToponProAdHelper.initSDK(game);
        }
    }

    /**
     * Registers the TopOn channel and inits it; the ad process's activities are built as Android
     * would build them.
     */
    protected void initTopOn(String params) {
        registerTopOn();
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_TOPON).startInitAdChannelSDK(params, log);
        // Runs pending work so the init reply has reached log before the caller asserts.
        androidStandIn.step();
    }
}
