package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for the game centre's sign-in service, which is not rebuilt here: login answers
 * LOGIN_SUCCESS with an account (setLoginCode lets a test choose another code), real-name
 * verification succeeds, and exit answers EXIT_CODE. Answers go out on the main looper.
 */
public class MiCommplatform {

    public static final String TAG = "MiCommplatform";
    public static final int LOGIN_SUCCESS = 0;
    public static final int EXIT_CODE = 10001;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private int mLoginCode = LOGIN_SUCCESS;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void setLoginCode(int loginCode) {
        mLoginCode = loginCode;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = mLoginCode;
        Log.i(TAG, "miLogin answers " + code);
        post(() -> listener.finishLoginProcess(code, code == LOGIN_SUCCESS ? new MiAccountInfo("stand-in-user") : null));
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        Log.i(TAG, "realNameVerify succeeds");
        post(listener::onSuccess);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        post(() -> listener.onExit(EXIT_CODE));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
