/*
 * Keeps the splash adapters in a private static map from channel to adapter and exposes it only
 * through the getter of the Companion instance.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSplashAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered splash adapters, by channel, reached through Companion.
 */
public class PluginSplashAdapterManager {

    public static final Companion Companion = new Companion();

    private static final Map<JCChannel, PluginSplashAdapter> splashAdapterMap = new HashMap<>();

    public static final class Companion {

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        public Map<JCChannel, PluginSplashAdapter> getSplashAdapterMap() {
            return splashAdapterMap;
        }
    }
}
