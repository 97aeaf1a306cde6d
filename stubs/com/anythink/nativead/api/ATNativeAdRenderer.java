package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the TopOn ad SDK's renderer contract: NativeAd.renderAdView asks it for the ad's
 * view, then has it render the ad into that view.
 */
public interface ATNativeAdRenderer<T> {

    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
