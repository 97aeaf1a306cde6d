/*
 * Registers the TopOn channel with the ad framework. One JCToponProInitAdapter is created and
 * handed to each of the five format adapters: interstitial, reward video, native, splash and
 * banner. All six are then added to an ADBuilder for CHANNEL_TOPON.
 */
package com.elvoria.platform.libtoponpro;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.framework.ADBuilder;
import com.elvoria.platform.libtoponpro.banner.JCToponLocalBannerAdapter;
import com.elvoria.platform.libtoponpro.expressnative.JCToponLocalNativeAdapter;
import com.elvoria.platform.libtoponpro.inter.JCToponLocalInterAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponLocalRewardVideoAdapter;
import com.elvoria.platform.libtoponpro.splash.JCToponLocalSplashAdapter;

public class JCToponProAdHelper {

    public static final String TAG = JCToponProAdHelper.class.getSimpleName();

    /**
     * Static, so each process has its own copy. The main process sets it from the 18/19 replies,
     * and the other process sets it when it starts ATSDK init.
     */
    public static boolean isInited = false;

    public static void initSDK(Activity pActivity) {
        // One instance is shared by all format adapters, so they all report through the same SDK
        // adapter.
        JCToponProInitAdapter pluginSDKAdapter = new JCToponProInitAdapter();
        JCToponLocalInterAdapter toponLocalInterAdapter = new JCToponLocalInterAdapter(
                pActivity, pluginSDKAdapter);
        JCToponLocalRewardVideoAdapter toponLocalRewardVideoAdapter = new JCToponLocalRewardVideoAdapter(
                pActivity, pluginSDKAdapter);
        JCToponLocalNativeAdapter toponLocalNativeAdapter = new JCToponLocalNativeAdapter(pActivity, pluginSDKAdapter);
        JCToponLocalSplashAdapter toponLocalSplashAdapter = new JCToponLocalSplashAdapter(pActivity, pluginSDKAdapter);
        JCToponLocalBannerAdapter toponLocalBannerAdapter = new JCToponLocalBannerAdapter(pActivity, pluginSDKAdapter);
        // builder() is called only for its effect; its return value is not kept.
        new ADBuilder.Builder(JCChannel.CHANNEL_TOPON)
                .addPluginSDKAdapter(pluginSDKAdapter)
                .addPluginInterAdapter(toponLocalInterAdapter)
                .addPluginSplashAdapter(toponLocalSplashAdapter)
                .addPluginRewardVideoAdapter(toponLocalRewardVideoAdapter)
                .addPluginNativeAdapter(toponLocalNativeAdapter)
                .addPluginBannerAdapter(toponLocalBannerAdapter)
                .builder();
    }
}
