package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Mimo ad SDK's request config.
 */
public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    private ViewGroup mBannerContainer;

    public void setBannerContainer(ViewGroup container) {
        mBannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
    }

    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }
}
