/*
 * Remote-side loader for splash ads. showSplash parses the request JSON, reuses or creates one
 * ATSplashAd per adid, and calls loadAd on it. The ad's listener starts
 * JCToponRemoteSplashActivity once the ad loads and reports show (51), no fill (52) and click
 * (101) back through RemoteCallbackHandler as JSON carrying the adid. It closes the activity on
 * dismiss. The activity registers here through setJCToponSplashActivity, and the shared listener
 * finishes it on stop and posts what 16 when it is destroyed.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.utils.CommonLogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponRemoteSplashAdapter {

    private static final String TAG = JCToponRemoteSplashAdapter.class.getSimpleName();

    /**
     * One ad object per adid, kept for reuse; this class adds entries and never removes them. The
     * activity reads this map to find the ad to show.
     */
    public static final Map<String, ATSplashAd> ATSplashAds = new HashMap<>();

    /**
     * Weak, so this static field does not keep a finished activity alive.
     */
    private static WeakReference<Activity> mJCToponSplashActivity;

    /**
     * 请求开屏
     * @param context
     * @param info
     */
    public static void showSplash(Context context, String info) {
        try {
            JSONObject paramsJson = new JSONObject(info);
            final String adid = paramsJson.optString("adid");
            final String serverExtras = paramsJson.optString("serverExtras");
            final String localExtras = paramsJson.optString("localExtras");
            Log.i(TAG,"当前进程"+ android.os.Process.myPid()+"=>requestSplash => adid:" + adid);
            // A cached ad keeps the listener built on its first request. Later requests for the
            // same adid therefore launch the activity with the first request's serverExtras and
            // localExtras.
            ATSplashAd atSplashAd = ATSplashAds.get(adid);
            if (atSplashAd == null) {
                atSplashAd = new ATSplashAd(context, adid, new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded() {
                        CommonLogUtil.i(TAG, "splash onAdLoaded, 跳转Activity...");
                        // The activity is started from the RemoteCallbackHandler context, not from
                        // the context passed to showSplash.
                        JCToponRemoteSplashActivity.start(RemoteCallbackHandler.getInstance().getContext(),
                                adid,
                                serverExtras,
                                localExtras);
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        CommonLogUtil.i(TAG, "splash onNoAdError->" + adError.getPlatformMSG());
                        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(52, getMsgJSONObject(adError.getCode(), adError.getPlatformMSG()).toString()));
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                        CommonLogUtil.i(TAG, "splash onAdShow");
                        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(51, getMsgJSONObject(null, null).toString()));
                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                        CommonLogUtil.i(TAG, "splash onAdClick");
                        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(101, getMsgJSONObject(null, null).toString()));
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo) {
                        CommonLogUtil.i(TAG, "splash onAdDismiss");
                        // Finishing the activity leads to its onDestroy, which posts what 16
                        // through destroy().
                        JCToponRemoteSplashActivity.destroySelf();
                    }

                    // The adid is always written, while errorCode and errorMsg are added only when
                    // non-empty, so replies 51 and 101 carry just the adid.
                    private JSONObject getMsgJSONObject(String errorCode, String errorMsg) {
                        JSONObject msgJSONObject = new JSONObject();
                        try {
                            msgJSONObject.put("adid", adid);
                            if (!TextUtils.isEmpty(errorCode)) {
                                msgJSONObject.put("errorCode", errorCode);
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                msgJSONObject.put("errorMsg", errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return msgJSONObject;
                    }
                });
                ATSplashAds.put(adid, atSplashAd);
            }
            // loadAd runs on every request, including for a cached ad, and each successful load
            // starts a new activity.
            atSplashAd.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //给activity赋值
    public static void setJCToponSplashActivity(JCToponRemoteSplashActivity activity) {
        // This replaces any earlier reference, so finish() acts only on the latest activity that
        // registered.
        mJCToponSplashActivity = new WeakReference<>(activity);
        activity.setSplashListener(mSplashActivityListener);
    }

    protected static void destroy() {
        CommonLogUtil.i(TAG, "JCTopon Splash Splash onDestory...");
        // what 16 carries no payload, so the local callback relies on the adid it last received.
        RemoteCallbackHandler.getInstance().postWhat(16);
    }
    /**
     * 结束 SplashActivity
     */
    public static void finish (){
        // Does nothing if no activity has registered yet or the registered one has been
        // garbage-collected.
        if (mJCToponSplashActivity != null && mJCToponSplashActivity.get() != null) {
            mJCToponSplashActivity.get().finish();
        }
    }

    /**
     * Shared listener that setJCToponSplashActivity attaches to each activity that registers.
     */
    private static final ISplashActivityListener mSplashActivityListener = new ISplashActivityListener() {
        @Override
        public void onStop() {
            finish();
        }
        @Override
        public void onDestroy() {
            destroy();
        }
    };

    interface ISplashActivityListener {

        void onStop();

        void onDestroy();
    }
}
