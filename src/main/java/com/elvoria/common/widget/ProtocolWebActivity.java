/*
 * Opens an activity whose whole content is a WebView that loads the bundled privacy policy page.
 */
package com.elvoria.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page that ships in the assets.
 */
public class ProtocolWebActivity extends Activity {

    public static final String PRIVACY_URL = "file:///android_asset/privacy_policy.html";

    public static void start(Activity activity) {
        // The Intent names this class explicitly, so the activity has to be declared in the
        // manifest to start.
        activity.startActivity(new Intent(activity, ProtocolWebActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_URL);
    }
}
