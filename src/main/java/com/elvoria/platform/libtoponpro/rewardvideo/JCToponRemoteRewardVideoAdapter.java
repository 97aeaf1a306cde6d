/*
 * Runs in the process that hosts the ad SDK and carries out the requests sent from the client
 * side. requestRewardVideo keeps one ad object per adid and attaches a listener that turns each
 * SDK event into a numbered ClientMessage carrying the adid, then loads the ad. show plays the
 * cached object for that adid inside a given activity. The static close listener links the SDK's
 * close event back to the activity hosting the ad, so show must set it before the close arrives.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponRemoteRewardVideoAdapter {
    private static final String TAG = JCToponRemoteRewardVideoAdapter.class.getSimpleName();
    /**
     * Entries are never removed, so later requests reuse the same object and its listener and
     * simply load again.
     */
    private static final Map<String, ATRewardVideoAd> ATRewardVideoAds = new HashMap<>();
    /**
     * A single static slot, so a close is delivered to the listener from the most recent show. It
     * is cleared once that listener is told to close.
     */
    private static JCToponProRewardListener mToponProRewardListener;
    public static void requestRewardVideo(Context context, final String adid) {
        Log.i(TAG,"当前进程"+android.os.Process.myPid() + "=>requestRewardVideo => adid:" + adid);
        ATRewardVideoAd rewardVideoAd = ATRewardVideoAds.get(adid);
        // The listener is attached only when the object is first created, which keeps one listener
        // per adid.
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, adid);
            ATRewardVideoAds.put(adid,rewardVideoAd);
            // Forwards ad events to the client process as ClientMessage codes
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(32, getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // The error code and platform message travel as JSON fields; empty values are
                    // left out, so the client's optString reads them as empty strings.
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(33,getMsgJSONObject(adError.getCode(),adError.getPlatformMSG()).toString()));
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(34,getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(36,getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(35,getMsgJSONObject(adError.getCode(),adError.getPlatformMSG()).toString()));
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    // The host is told to close before code 37 is posted, and the slot is cleared
                    // so the same listener is not closed twice.
                    if (mToponProRewardListener != null){
                        mToponProRewardListener.onClose();
                        mToponProRewardListener = null;
                    }
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(37,getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(39,getMsgJSONObject(null,null).toString()));
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(38,getMsgJSONObject(null,null).toString()));
                }

                // Reads adid from the enclosing method's parameter, so every message names the ad
                // that produced it; the client uses this key to find its listener or agent.
                private JSONObject getMsgJSONObject(String errorCode, String errorMsg) {
                    JSONObject msgJSONObject = new JSONObject();
                    try {
                        msgJSONObject.put("adid",adid);
                        if (!TextUtils.isEmpty(errorCode)){
                            msgJSONObject.put("errorCode",errorCode);
                        }
                        if (!TextUtils.isEmpty(errorMsg)){
                            msgJSONObject.put("errorMsg",errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return msgJSONObject;
                }
            });
        }
        // Runs for cached objects as well, so each request triggers a fresh load.
        rewardVideoAd.load();
    }
    public static void show(Activity activity, String adid, JCToponProRewardListener rewardListener) {
        Log.i(TAG,"当前进程"+android.os.Process.myPid() + "=>show => adid:" + adid);
        // Stored before the lookup so that a close event from this show reaches this listener.
        mToponProRewardListener = rewardListener;
        ATRewardVideoAd rewardVideoAd = ATRewardVideoAds.get(adid);
        if (rewardVideoAd != null){
            rewardVideoAd.show(activity);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adid",adid);
                jsonObject.put("errorCode","10001");
                jsonObject.put("errorMsg","Topon RewardVideo Ad is null.");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(35, jsonObject.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so the host screen closes even if building the JSON fails.
                rewardListener.onClose();
                mToponProRewardListener = null;
            }
        }
    }
}
