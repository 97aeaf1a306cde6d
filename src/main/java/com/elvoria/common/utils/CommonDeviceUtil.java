/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.elvoria.common.utils;

import android.content.Context;

public class CommonDeviceUtil {

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
