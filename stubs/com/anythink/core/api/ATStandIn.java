package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in helpers shared by the TopOn ad types: callbacks go out on the main looper, a load
 * succeeds only after ATSDK.init, and a shown ad is a labelled view that reports its clicks.
 */
public class ATStandIn {

    public static final String NOT_INITED_CODE = "2002";

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Posts onLoaded when the SDK is inited, else onFailed with the not-inited error.
     */
    public static void load(Runnable onLoaded, ErrorCallback onFailed) {
        post(() -> {
            if (ATSDK.isInited()) {
                onLoaded.run();
            } else {
                onFailed.onError(new AdError(NOT_INITED_CODE, "ATSDK is not inited"));
            }
        });
    }

    public static View adView(Context context, String label, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public interface ErrorCallback {
        void onError(AdError error);
    }
}
