/*
 * Two channels; GameActivity uses each as the key into every plug-in adapter map.
 */
package com.elvoria.base.api;

/**
 * The ad channels that a plug-in registers under.
 */
public enum JCChannel {
    CHANNEL_TOPON,
    CHANNEL_MIMO
}
