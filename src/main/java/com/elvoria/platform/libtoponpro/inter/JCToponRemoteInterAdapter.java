/*
 * Loads and shows interstitials in the process that hosts the ad SDK, and reports each event back
 * as a ClientMessage whose JSON carries the adid. requestInterAd caches one ATInterstitial per
 * adid, attaches a listener when it creates the object, and starts a load. The listener posts 20
 * or 21 for load success or failure, 22 for a click, 23 for show, 24 and 25 for video start and
 * end, 40 for a video error and 17 for close. show records the bearer activity as the static close
 * listener and shows the cached ad on it. When no ad object exists for the adid, it posts 40 and
 * closes the bearer at once.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponRemoteInterAdapter {

    private static final String TAG = "JCRemoteInterAdapter";

    /**
     * One interstitial object per adid, created on the first request and reused by later requests
     * and by show; nothing in this class removes entries.
     */
    private static final Map<String, ATInterstitial> ATInterAds = new HashMap<>();

    /**
     * The context of the latest request for each adid, which the listener finishes when it is an
     * Activity.
     */
    private static final Map<String, Context> LoadContexts = new HashMap<>();

    /**
     * A single static close listener. Each show call replaces it, so only the latest bearer
     * receives onClose. It is cleared once that bearer is told to close.
     */
    private static JCToponProInterListener mListener;

    /**
     * 请求插屏广告
     *
     * @param context Context
     * @param adid ADID
     */
    public static void requestInterAd(final Context context,final String adid) {
        // The listener is attached only when the object is first created, so it keeps the adid
        // from that first call and finishes the context of the latest call.
        LoadContexts.put(adid, context);
        // Only a missing entry creates a new object and listener; an existing object is loaded
        // again as is.
        ATInterstitial interstitialAd = ATInterAds.get(adid);
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitial(context, adid);
            // 设置拉取广告对象的监听
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter request success.");
                    // On either load outcome the requesting context is finished when it is an
                    // Activity, before the result is posted.
                    if (LoadContexts.get(adid) instanceof Activity) {
                        ((Activity)LoadContexts.get(adid)).finish();
                    }
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            20, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    CommonLogUtil.e(JCToponProAdHelper.TAG, "topon ad inter request failure.【" +
                            "ATErrCode: " + adError.getCode() + "=>" +
                            "ATErrMsg: " + adError.getDesc() + "=>" +
                            "AdSourceErrCode: " + adError.getPlatformCode() + "=>" +
                            "AdSourceErrMsg" + adError.getPlatformMSG() +
                            "】");
                    if (LoadContexts.get(adid) instanceof Activity) {
                        ((Activity)LoadContexts.get(adid)).finish();
                    }
                    // The failure message carries the code and description; the ad source's own
                    // code and message go only to the log.
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            21, getMsgJSONObject(adError.getCode(),adError.getDesc()).toString()));
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter click.");
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            22, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter show.");
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            23, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter close.");
                    // The bearer is closed first and the listener cleared, so a later close event
                    // with no new show does not finish it again.
                    if (mListener != null) {
                        mListener.onClose();
                        mListener = null;
                    }
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            17, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter video start.");
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            24, getMsgJSONObject(null,null).toString()));

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter video end.");
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            25, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    CommonLogUtil.i(JCToponProAdHelper.TAG, "topon ad inter video show error.");
                    // A video error during display is reported as 40, the same code that show
                    // posts when no ad object exists.
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(
                            40, getMsgJSONObject(adError.getCode(),adError.getDesc()).toString()));

                }

                // Uses the adid captured when the listener was created and omits empty or null
                // error fields, so getMsgJSONObject(null, null) yields just the adid.
                private JSONObject getMsgJSONObject(String errorCode,String errorMsg) {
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

            // Cached only after the listener is set, so every object in the map has one.
            ATInterAds.put(adid,interstitialAd);
        }
        // 加载广告数据到内存中，供展示时使用
        interstitialAd.load();
    }


    public static void show(Activity bearerActivity, String adid, JCToponProInterListener listener) {

        // Set before the show call so that this show's close event reaches the bearer.
        mListener = listener;
        ATInterstitial interstitialAd = ATInterAds.get(adid);
        if (interstitialAd != null) {
            interstitialAd.show(bearerActivity);
        } else {
            // No ad object means requestInterAd was never called for this adid; message 40 with
            // code 10001 reports the show failure.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adid", adid);
                jsonObject.put("errorCode", "10001");
                jsonObject.put("errorMsg", "Topon Inter Ad is null.");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(40, jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                // Runs in finally so the bearer finishes even if building the JSON fails; the
                // listener is cleared just as on a close event.
                mListener.onClose();
                mListener = null;
            }
        }

    }
}
