/*
 * Holds a static map from channel to interstitial adapter; ADBuilder fills it, and a later put for
 * a channel replaces the earlier one.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginInterAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered interstitial adapters, by channel.
 */
public class PluginInterAdapterManager {

    public static final Map<JCChannel, PluginInterAdapter> interAdapterMap = new HashMap<>();
}
