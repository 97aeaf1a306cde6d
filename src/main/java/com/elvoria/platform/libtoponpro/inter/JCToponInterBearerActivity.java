/*
 * Hosts an interstitial. start launches this activity with the adid as an extra, and onCreate asks
 * JCToponRemoteInterAdapter to show that ad here. The activity finishes when the adapter reports
 * close.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 插屏承载页，显示插屏，插屏关闭后关闭
 *
 */
public class JCToponInterBearerActivity extends Activity implements JCToponProInterListener {

    public static void start(Context context, String adid) {
        Intent intent = new Intent(context, JCToponInterBearerActivity.class);
        intent.putExtra("adid", adid);
        // Needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adid = getIntent().getStringExtra("adid");
        JCToponRemoteInterAdapter.show(this, adid, this);
    }

    @Override
    public void onClose() {
        finish();
    }

}
