/*
 * Holds a static map from channel to SDK adapter; ADBuilder fills it, and a later put for a
 * channel replaces the earlier one.
 */
package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered channel SDK adapters, by channel.
 */
public class PluginSDKAdapterManager {

    public static final Map<JCChannel, PluginSDKAdapter> sdkAdapterMap = new HashMap<>();
}
