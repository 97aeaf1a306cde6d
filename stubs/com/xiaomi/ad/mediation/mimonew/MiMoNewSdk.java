package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMStandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Mimo ad SDK's entry point: init succeeds for an app id of digits, as the ad
 * platform issues them, and fails with INVALID_APP_ID otherwise; ads load only after a success.
 */
public class MiMoNewSdk {

    public static final int INVALID_APP_ID = -100;

    private static boolean sInited;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        boolean valid = appId != null && appId.matches("[0-9]+");
        MMStandIn.post(() -> {
            sInited = valid;
            if (valid) {
                listener.onSuccess();
            } else {
                listener.onFailed(INVALID_APP_ID);
            }
        });
    }

    public static boolean isInited() {
        return sInited;
    }
}
