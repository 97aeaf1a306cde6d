/*
 * Holds a static map from channel to native adapter; ADBuilder fills it, and a later put for a
 * channel replaces the earlier one.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginNativeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered native adapters, by channel.
 */
public class PluginNativeAdapterManager {

    public static final Map<JCChannel, PluginNativeAdapter> nativeAdapterMap = new HashMap<>();
}
