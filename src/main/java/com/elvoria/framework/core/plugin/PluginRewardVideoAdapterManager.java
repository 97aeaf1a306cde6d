/*
 * Holds a static map from channel to reward video adapter; ADBuilder fills it, and a later put for
 * a channel replaces the earlier one.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered reward video adapters, by channel.
 */
public class PluginRewardVideoAdapterManager {

    public static final Map<JCChannel, PluginRewardVideoAdapter> videoAdapterMap = new HashMap<>();
}
