/*
 * Gives TopOn's native ad a plain FrameLayout as its view and fills it with the ad's media view on
 * each render.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;

/**
 * Ad process: renders a native express ad. The ad's view is a frame that holds the express view
 * the SDK made.
 */
public class JCToponRemoteNativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    @Override
    public View createView(Context context, int networkFirmId) {
        return new FrameLayout(context);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        FrameLayout adView = (FrameLayout) view;
        // Clearing first means a frame that is rendered again holds only the newest media view.
        adView.removeAllViews();
        adView.addView(ad.getAdMediaView(view.getContext()));
    }
}
