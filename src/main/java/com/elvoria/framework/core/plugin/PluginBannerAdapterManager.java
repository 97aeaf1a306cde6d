/*
 * Holds a static map from channel to banner adapter; ADBuilder fills it, and a later put for a
 * channel replaces the earlier one.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginBannerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered banner adapters, by channel.
 */
public class PluginBannerAdapterManager {

    public static final Map<JCChannel, PluginBannerAdapter> bannerAdapterMap = new HashMap<>();
}
