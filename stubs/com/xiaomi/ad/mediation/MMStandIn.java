package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in helpers shared by the Mimo ad types: callbacks go out on the main looper, a load
 * succeeds only after MiMoNewSdk.init, and a shown ad is a labelled view that reports its clicks.
 */
public class MMStandIn {

    public static final int NOT_INITED_CODE = -300;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Posts onLoaded when the SDK is inited, else onFailed with the not-inited error.
     */
    public static void load(Runnable onLoaded, ErrorCallback onFailed) {
        post(() -> {
            if (MiMoNewSdk.isInited()) {
                onLoaded.run();
            } else {
                onFailed.onError(new MMAdError(NOT_INITED_CODE, "MiMoNewSdk is not inited"));
            }
        });
    }

    public static View adView(Context context, String label, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public interface ErrorCallback {
        void onError(MMAdError error);
    }
}
