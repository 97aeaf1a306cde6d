/*
 * Drives the host side from onCreate and callbacks. onCreate builds a content view with a native
 * area, sets up the shared context and both helpers, starts each channel's init, shows the float
 * views and schedules the exit. An ad round for a channel starts only when that channel's init
 * succeeds, so the two channels proceed independently and a failed init just logs. Every ad
 * listener is an EventLog; the interstitial, reward and banner ones override onLoaded to show the
 * agent they were just handed.
 */
package com.elvoria.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginBannerAdapterManager;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.mimo.JCMimoAdHelper;
import com.elvoria.plugin.view.FloatNormalView;
import com.elvoria.plugin.views.FloatViewInit;

/**
 * The host game: registers both channels, inits them, requests and shows each ad type as soon as
 * its channel is up, shows the float views, and leaves through the Mimo channel's exit.
 */
public class GameActivity extends Activity {

    /**
     * JSON params that each channel's startInitAdChannelSDK receives, with appid and appkey
     * fields.
     */
    public static final String TOPON_INIT = "{\"appid\":\"a62b013be01931\",\"appkey\":\"c37d2ef2682179d67526e7fe8e355952\"}";
    public static final String MIMO_INIT = "{\"appid\":\"2882303761520000000\",\"appkey\":\"5362000000000\"}";
    /**
     * Its areaId and its 320 by 50 size match the registration in onCreate; it is sent as params
     * for both native and banner requests.
     */
    public static final String NATIVE_AREA = "{\"areaId\":\"game_bottom\",\"width\":320,\"height\":50}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        FrameLayout nativeArea = new FrameLayout(this);
        // The area spans the root's width and is 150 px high; the 320 by 50 given to the saver is
        // a separate size.
        root.addView(nativeArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        // Registered in onCreate, before any init has run, so it is in place before the native
        // request that follows an init success.
        RemoteNativeViewSaver.registerRemoteNativeContent("game_bottom", nativeArea, 320, 50);

        // The shared context and both helpers are set up before the adapter maps are read; the
        // lookups below have no null check, so each channel's entry must be present by then.
        SDKContext.getInstance().init(this);
        JCToponProAdHelper.initSDK(this);
        JCMimoAdHelper.initSDK(this);

        // The anonymous subclass keeps EventLog's logging and adds the channel's ad round on init
        // success.
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_TOPON).startInitAdChannelSDK(TOPON_INIT, new EventLog("TopOn init") {
            @Override
            public void sendChannelSDKInitSuccessCallback(com.elvoria.base.api.adapter.PluginSDKAdapter pAdapter) {
                super.sendChannelSDKInitSuccessCallback(pAdapter);
                showAds(JCChannel.CHANNEL_TOPON, "TopOn");
            }
        });
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_MIMO).startInitAdChannelSDK(MIMO_INIT, new EventLog("Mimo init") {
            @Override
            public void sendChannelSDKInitSuccessCallback(com.elvoria.base.api.adapter.PluginSDKAdapter pAdapter) {
                super.sendChannelSDKInitSuccessCallback(pAdapter);
                showAds(JCChannel.CHANNEL_MIMO, "Mimo");
            }
        });

        new FloatViewInit(this);
        FloatNormalView floatNormalView = new FloatNormalView(this);
        floatNormalView.show();
        floatNormalView.showRecommend();

        // Runs on the main looper 20000 ms after onCreate; under Robolectric it runs only once the
        // clock has been advanced that far.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            System.out.println("[Mimo] exit game");
            PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_MIMO).adChannelExitGame();
        }, 20000);
    }

    /**
     * Requests each ad type the channel has, and shows each one that loads.
     */
    private void showAds(JCChannel channel, String name) {
        // Splash and native are requested only when the channel has an adapter of that type;
        // interstitial, reward video and banner are looked up without a check.
        if (PluginSplashAdapterManager.Companion.getSplashAdapterMap().containsKey(channel)) {
            PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(channel)
                    .showSplash("b62b0146f7ea77", "{}", "{}", new EventLog(name + " splash"));
        }
        // onLoaded runs only from request success, after agent is stored, so the cast matches the
        // agent type this listener receives.
        PluginInterAdapterManager.interAdapterMap.get(channel).requestInterAd("b62b014ddee6a2", "", "", new EventLog(name + " interstitial") {
            @Override
            protected void onLoaded() {
                ((PluginInterAgent<?>) agent).show();
            }
        });
        PluginRewardVideoAdapterManager.videoAdapterMap.get(channel).requestVideo("b62b0150e6b1e4", "", "", new EventLog(name + " reward video") {
            @Override
            protected void onLoaded() {
                ((PluginRewardVideoAgent<?>) agent).show();
            }
        });
        // No onLoaded override: native ads report show events straight to the listener, with no
        // agent to show.
        if (PluginNativeAdapterManager.nativeAdapterMap.containsKey(channel)) {
            PluginNativeAdapterManager.nativeAdapterMap.get(channel).requestNativeAd("b62b0153f5c8b0", NATIVE_AREA, new EventLog(name + " native"));
        }
        // Banner show needs an Activity, so this one is passed; NATIVE_AREA doubles as its
        // serverParams.
        PluginBannerAdapterManager.bannerAdapterMap.get(channel).requestBannerAd("b62b0157a1d2c3", NATIVE_AREA, "", new EventLog(name + " banner") {
            @Override
            protected void onLoaded() {
                ((PluginBannerAgent<?>) agent).show(GameActivity.this);
            }
        });
    }
}
