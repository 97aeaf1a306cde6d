/*
 * Keeps two static maps keyed by areaId, one to a container and one to its size, so code that
 * renders a native ad later can find where the ad goes and how big it is. Registering the same
 * areaId again replaces both entries.
 */
package com.elvoria.common.aidl;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad process's native-ad areas: a container and its size, by areaId. The host registers an
 * area before a native ad is rendered into it.
 */
public class RemoteNativeViewSaver {

    private static final Map<String, ViewGroup> CONTENTS = new HashMap<>();
    private static final Map<String, Integer[]> SIZES = new HashMap<>();

    public static void registerRemoteNativeContent(String areaId, ViewGroup content, int width, int height) {
        CONTENTS.put(areaId, content);
        SIZES.put(areaId, new Integer[]{width, height});
    }

    public static ViewGroup getRemoteNativeContent(String areaId) {
        return CONTENTS.get(areaId);
    }

    /**
     * @return {width, height}
     */
    public static Integer[] getRemoteNativeSize(String areaId) {
        // Returns null for an areaId that was never registered; index 0 is the width and index 1
        // the height.
        return SIZES.get(areaId);
    }
}
