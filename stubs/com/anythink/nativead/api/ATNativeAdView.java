package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the TopOn ad SDK's native ad view: the frame a native ad is rendered into.
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
