/*
 * Collects one channel's adapters, at most one of each ad kind, through chained add calls, then
 * writes them into the static maps of the plugin managers under that channel. Nothing reaches the
 * managers until builder is called. Each add only sets a field, so calling the same add twice
 * keeps the last adapter. An adapter left unset is skipped, so whatever that map already holds for
 * the channel stays.
 */
package com.elvoria.framework;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.framework.core.plugin.PluginBannerAdapterManager;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;

/**
 * Registers a channel's adapters with their managers.
 */
public class ADBuilder {

    /**
     * Each add method returns this so calls can be chained; the channel is fixed at construction
     * and is the key of every entry builder writes.
     */
    public static class Builder {

        private final JCChannel mChannel;
        private PluginSDKAdapter mSDKAdapter;
        private PluginSplashAdapter mSplashAdapter;
        private PluginInterAdapter mInterAdapter;
        private PluginRewardVideoAdapter mRewardVideoAdapter;
        private PluginBannerAdapter mBannerAdapter;
        private PluginNativeAdapter mNativeAdapter;

        public Builder(JCChannel pChannel) {
            mChannel = pChannel;
        }

        public Builder addPluginSDKAdapter(PluginSDKAdapter pAdapter) {
            mSDKAdapter = pAdapter;
            return this;
        }

        public Builder addPluginSplashAdapter(PluginSplashAdapter pAdapter) {
            mSplashAdapter = pAdapter;
            return this;
        }

        public Builder addPluginInterAdapter(PluginInterAdapter pAdapter) {
            mInterAdapter = pAdapter;
            return this;
        }

        public Builder addPluginRewardVideoAdapter(PluginRewardVideoAdapter pAdapter) {
            mRewardVideoAdapter = pAdapter;
            return this;
        }

        public Builder addPluginBannerAdapter(PluginBannerAdapter pAdapter) {
            mBannerAdapter = pAdapter;
            return this;
        }

        public Builder addPluginNativeAdapter(PluginNativeAdapter pAdapter) {
            mNativeAdapter = pAdapter;
            return this;
        }

        /**
         * Puts each adapter that was added into its manager's map under the channel.
         */
        public void builder() {
            put(PluginSDKAdapterManager.sdkAdapterMap, mSDKAdapter);
            // The splash map is private to its manager and can only be reached through
            // Companion.getSplashAdapterMap, which returns the map itself, so this put lands in
            // it.
            put(PluginSplashAdapterManager.Companion.getSplashAdapterMap(), mSplashAdapter);
            put(PluginInterAdapterManager.interAdapterMap, mInterAdapter);
            put(PluginRewardVideoAdapterManager.videoAdapterMap, mRewardVideoAdapter);
            put(PluginBannerAdapterManager.bannerAdapterMap, mBannerAdapter);
            put(PluginNativeAdapterManager.nativeAdapterMap, mNativeAdapter);
        }

        private <T> void put(java.util.Map<JCChannel, T> pMap, T pAdapter) {
            // Skipping null means a builder that sets only some kinds never writes null into the
            // other maps for this channel.
            if (pAdapter != null) {
                pMap.put(mChannel, pAdapter);
            }
        }
    }
}
