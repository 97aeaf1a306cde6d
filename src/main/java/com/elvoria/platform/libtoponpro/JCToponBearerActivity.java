/*
 * Hosts the TopOn SDK start-up in the process that handles init requests. start launches this
 * activity in a new task, passing the app id and key as extras. onResume then runs ATSDK init when
 * needed and moves the task to the back. The latest instance is kept in a static field so the
 * router can give ad adapters an Activity context. CurrMainProcessId is set from the pid in the
 * init params, so a new main process triggers a new init.
 */
package com.elvoria.platform.libtoponpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.elvoria.common.aidl.RemoteCallbackHandler;

public class JCToponBearerActivity extends Activity {

    private static final String TAG = JCToponBearerActivity.class.getSimpleName();

    /**
     * The instance from the latest onCreate, until it is destroyed. getActivity returns null
     * before that and after, so callers fall back to a plain context.
     */
    private static Activity mActivity;

    /**
     * Pid of the main process from the latest init params, or -1 until any arrive.
     * LastMainProcessId is the pid already initialized for, so the two differ whenever a different
     * main process asks.
     */
    public static int CurrMainProcessId = -1;
    public static int LastMainProcessId = 0;

    public static void start(Context pContext, String pAppId, String pAppKey) {
        Intent intent = new Intent(pContext, JCToponBearerActivity.class);
        intent.putExtra("app_id", pAppId);
        intent.putExtra("app_key", pAppKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.startActivity(intent);
    }

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        mActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        String appId = getIntent().getStringExtra("app_id");
        String appKey = getIntent().getStringExtra("app_key");
        Log.i(TAG, "CurrMainProcessId: " + CurrMainProcessId + ", LastMainProcessId: " + LastMainProcessId);
        // For example, Curr 5120 against Last 4800 re-runs init even when isInited is true.
        // Setting isInited here lets the delayed fallback in JCToponProInitAdapter skip its own
        // init.
        if (CurrMainProcessId != LastMainProcessId || !JCToponProAdHelper.isInited) {
            LastMainProcessId = CurrMainProcessId;
            JCToponProAdHelper.isInited = true;
            // Success (18) is posted before ATSDK.init is called, not after it returns.
            RemoteCallbackHandler.getInstance().postWhat(18);
            ATSDK.init(RemoteCallbackHandler.getInstance().getContext(), appId, appKey);
            ATSDK.setNetworkLogDebug(true);
            ATSDK.setChannel("");
        }
        // Runs on every resume, so the activity goes behind other tasks each time it comes to the
        // front.
        moveTaskToBack(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    public void finish() {
        // Does not call super, so finish() leaves this activity alive as the ad context.
        return;
    }
}
