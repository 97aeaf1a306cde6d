/*
 * Loads and renders native ads in the process that hosts the ad SDK, and reports each outcome
 * through RemoteCallbackHandler as a ClientMessage whose payload is a small JSON object keyed by
 * adid. requestNativeAd parses the request, caches one ATNative per adid in ATNatives and records
 * the areaId in AreaIds. The loader's listener later posts 41 on success or 48 on failure.
 * renderExpressNative looks up the container and size saved under the areaId and the cached
 * loader, then switches to the main thread. There handleATNative attaches an event listener and
 * places a fresh ATNativeAdView in the container. A failure at any render step posts 50.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.common.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponRemoteNativeAdapter {

    /**
     * One ATNative per adid, created on the first request for it and reused for every later one;
     * nothing in this class removes entries.
     */
    private static final Map<String, ATNative> ATNatives = new HashMap<>();

    /**
     * The areaId of the latest request for each adid, which the loader's listener reports with 41.
     */
    private static final Map<String, String> AreaIds = new HashMap<>();

    /**
     * 请求拉取信息流广告
     *
     * @param context Context
     * @param pServerParams adid,areaId,width,height
     */
    public static void requestNativeAd(final Context context, String pServerParams) {
        try {
            // A malformed pServerParams throws JSONException, which is only printed, so no 48
            // message is posted in that case.
            JSONObject json = new JSONObject(pServerParams);
            final String adid = json.optString("adid");
            final String areaId = json.optString("areaId");
            // Sizes arrive in dp and are converted to pixels; a missing width or height field
            // reads as 0 through optInt.
            int width = CommonUtil.dip2px(context, json.optInt("width"));
            int height = CommonUtil.dip2px(context, json.optInt("height"));
            // Any non-positive pixel size ends the request with 48 and code 100002, before the
            // areaId is recorded or a loader is touched.
            if (width <= 0 || height <= 0) {
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(48,
                        getMsgJSONObject(adid, "100002", "topon native size error").toString()));
                return;
            }
            // Recorded on every accepted request, before the load starts, so the listener can read
            // it when the load completes.
            AreaIds.put(adid, areaId);
            ATNative atNative = ATNatives.get(adid);
            if (atNative != null) {
                // The pixel size goes to the loader as local extras right before each load, so
                // each request carries its own size.
                Map<String, Object> localMap = new HashMap<>();
                localMap.put("key_width", width);
                localMap.put("key_height", height);
                atNative.setLocalExtra(localMap);
                atNative.makeAdRequest();
                return;
            }
            // Later requests reuse this loader and its listener, so code 41 reports the areaId of
            // the latest request for that adid.
            atNative = new ATNative(context, adid, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    try {
                        JSONObject result = getMsgJSONObject(adid, null, null);
                        result.put("areaId", AreaIds.get(adid));
                        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(41, result.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(48,
                            getMsgJSONObject(adid, adError.getCode(), adError.getPlatformMSG()).toString()));
                }

            });
            // After caching the new loader the method calls itself with the same params. The
            // second pass finds the loader in ATNatives and takes the branch above, so the first
            // request also sets the size extras and calls makeAdRequest.
            ATNatives.put(adid, atNative);
            requestNativeAd(context, pServerParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Native加载成功后拉去渲染广告
     *
     * @param params params
     */
    public static void renderExpressNative(String params) {
        try {
            final JSONObject jsonObject = new JSONObject(params);
            final String areaId = jsonObject.optString("areaId");
            final String adid = jsonObject.optString("adid");
            // The container and the size are both looked up by areaId, so both must already be
            // saved in RemoteNativeViewSaver under that areaId; a missing container posts 50 with
            // code 10001.
            final ViewGroup nativeParent = RemoteNativeViewSaver.getRemoteNativeContent(areaId);
            if (nativeParent == null) {
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(50,
                        getMsgJSONObject(adid, "10001", "Topon NativeParent is null.").toString()));
                return;
            }
            // Index 0 is the width and index 1 the height; the impression message reports both
            // back unchanged.
            Integer[] size = RemoteNativeViewSaver.getRemoteNativeSize(areaId);
            int width = size[0];
            int height = size[1];
            final ATNative atNative = ATNatives.get(adid);
            if (atNative == null) {
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(50,
                        getMsgJSONObject(adid, "10001", "Topon ATNative is null.").toString()));
            } else {
                // View changes are posted to the main thread, as Android requires for the view
                // tree; the lookups above run on the calling thread.
                SDKTask.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handleATNative(RemoteCallbackHandler.getInstance().getContext(), adid, atNative, nativeParent, areaId, width, height);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void handleATNative(Context context, final String adid, ATNative atNative, ViewGroup nativeParent, final String areaId, final int width, final int height) {
        // A null ad posts 50 with code 10002 and leaves the container unchanged.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd == null) {
            RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(50,
                    getMsgJSONObject(adid, "10002", "Topon NativeAd is null.").toString()));
            return;
        }
        // Set before the view is rendered and prepared. It maps each event to a message: 49 with
        // areaId, width and height for an impression, 53 for a click, 54 for video start, 55 for
        // video end and 56 for every progress update.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                CommonLogUtil.i("JCExtra:", "onAdImpressed==>" + adid);
                JSONObject jsonObject = getMsgJSONObject(adid, "-1", "error");
                try {
                    jsonObject.put("areaId", areaId);
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(49, jsonObject.toString()));
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                CommonLogUtil.i("JCExtra:", "onAdClicked");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(53,
                        getMsgJSONObject(adid, "-1", "error").toString()));
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                CommonLogUtil.i("JCExtra:", "onAdVideoStart");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(54,
                        getMsgJSONObject(adid, "-1", "error").toString()));
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                CommonLogUtil.i("JCExtra:", "onAdVideoEnd");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(55,
                        getMsgJSONObject(adid, "-1", "error").toString()));
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                CommonLogUtil.i("JCExtra:", "onAdVideoProgress");
                RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(56,
                        getMsgJSONObject(adid, "-1", "error").toString()));
            }

        });
        ATNativeAdView atNativeAdView = new ATNativeAdView(context);
        removeViewFromParent(atNativeAdView);
        JCToponRemoteNativeRender nativeAdRender = new JCToponRemoteNativeRender();
        nativeAd.renderAdView(atNativeAdView, nativeAdRender);
        nativeAd.prepare(atNativeAdView);
        // Clears whatever the container held, such as an earlier ad, so only the new ad view
        // remains.
        nativeParent.removeAllViews();
        nativeParent.addView(atNativeAdView);
    }

    /**
     * Builds the message payload and leaves out null or empty error fields, so
     * getMsgJSONObject("A", null, null) yields {"adid":"A"}.
     */
    private static JSONObject getMsgJSONObject(String adid, String errorCode, String errorMsg) {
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

    private static void removeViewFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
