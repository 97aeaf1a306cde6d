/*
 * Talks to the ad process through LocalClient and routes its replies back by adid. request builds
 * message 9 from the caller's area params and registers a callback for that adid, replacing the
 * previous one, and the callback maps the reply codes onto NativeReplies. requestNativeAd chains
 * load straight into render, while the banner agent waits for show. Readiness follows
 * JCToponProAdHelper.isInited, and isWork keeps resending the init message until it is set.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelNativeEventListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.JCToponProInitAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local-process side of native express ads: asks the ad process to load one into a registered
 * area and renders it there once it has loaded. The banner adapter goes through the same
 * messages, by request and render.
 */
public class JCToponLocalNativeAdapter extends PluginNativeAdapter {

    /**
     * The reply callback of the latest request for each adid; a new request replaces it.
     */
    private static final Map<String, LocalClient.Callback> NativeCallbacks = new HashMap<>();

    /**
     * pActivity is not kept; the adapter only needs the SDK adapter for init.
     */
    public JCToponLocalNativeAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public boolean isWork() {
        // While not inited, every call resends remote message 3 with the saved init params.
        if (!JCToponProAdHelper.isInited && !TextUtils.isEmpty(JCToponProInitAdapter.InitSDKParams)) {
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(3, JCToponProInitAdapter.InitSDKParams));
        }
        return JCToponProAdHelper.isInited;
    }

    /**
     * @param params {areaId, width, height}: the registered area the ad goes into and its size in dp
     */
    @Override
    public void requestNativeAd(final String adid, String params, final ChannelNativeEventListener pChannelNativeEventListener) {
        // The check fails fast only when there is a listener; without one, the request still goes
        // out with an empty adid.
        if (TextUtils.isEmpty(adid) && pChannelNativeEventListener != null) {
            pChannelNativeEventListener.sendChannelShowFailure(this, "20041", "Topon adid is empty");
            return;
        }
        final JCToponLocalNativeAdapter adapter = this;
        request(adid, params, new NativeReplies() {
            @Override
            public void onLoaded(String areaId) {
                // A native ad is rendered into the same area as soon as it loads, so it has no
                // separate show step.
                render(adid, areaId);
            }

            @Override
            public void onFailure(int what, String errorCode, String errorMsg) {
                pChannelNativeEventListener.sendChannelShowFailure(adapter, errorCode, errorMsg);
            }

            @Override
            public void onShown() {
                pChannelNativeEventListener.sendChannelShowSuccess(adapter);
            }

            @Override
            public void onClick() {
                pChannelNativeEventListener.sendChannelClick(adapter);
            }
        });
    }

    /**
     * Sends 9 with {adid, areaId, width, height} taken from params, and hands the ad process's
     * replies for adid to pReplies: 41 loaded, 48 load failed, 50 render failed, 49 shown, 53 click.
     */
    public static void request(final String adid, String params, final NativeReplies pReplies) {
        try {
            // Null or empty params parse as an empty object, which leaves areaId empty and the
            // sizes 0; malformed JSON lands in the catch, and then nothing is sent or registered.
            JSONObject paramsJson = new JSONObject(TextUtils.isEmpty(params) ? "{}" : params);
            final String areaId = paramsJson.optString("areaId");
            JSONObject request = new JSONObject();
            request.put("adid", adid);
            request.put("areaId", areaId);
            // optInt gives 0 for a missing or non-numeric size: {"areaId":"a1","width":320} sends
            // width 320 and height 0.
            request.put("width", paramsJson.optInt("width"));
            request.put("height", paramsJson.optInt("height"));
            LocalClient.Callback callback = new LocalClient.Callback() {
                @Override
                public void onReceiveMsg(ClientMessage msg) throws JSONException {
                    // Every registered callback sees every reply, so the adid in the payload picks
                    // out this request; a payload that is not JSON throws JSONException to
                    // LocalClient.
                    JSONObject result = new JSONObject(msg.msg);
                    if (!adid.equals(result.optString("adid"))) {
                        return;
                    }
                    if (msg.what == 41) {
                        // The areaId passed on is the one taken from this request's params, not
                        // one read from the reply.
                        pReplies.onLoaded(areaId);
                    } else if (msg.what == 48 || msg.what == 50) {
                        pReplies.onFailure(msg.what, result.optString("errorCode"), result.optString("errorMsg"));
                    } else if (msg.what == 49) {
                        pReplies.onShown();
                    } else if (msg.what == 53) {
                        pReplies.onClick();
                    }
                }

                @Override
                public void onReceiveWhat(int what) {
                }
            };
            // Map.put returns the callback of an earlier request for the same adid, and
            // unregistering it means only the latest request gets replies; on the first request
            // for an adid it returns null.
            LocalClient.unregisterCallback(NativeCallbacks.put(adid, callback));
            LocalClient.registerCallback(callback);
            // The callback is registered before message 9 goes out, so it is already in place when
            // replies arrive.
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(9, request.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends 81: renders the loaded ad for adid into the area registered under areaId.
     */
    public static void render(String adid, String areaId) {
        try {
            JSONObject params = new JSONObject();
            params.put("adid", adid);
            params.put("areaId", areaId);
            // Render registers no callback of its own: its shown, click and render-failure replies
            // reach the callback that request registered for the adid.
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(81, params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The replies to one request.
     */
    public interface NativeReplies {

        void onLoaded(String areaId);

        /**
         * @param what 48 when the load failed, 50 when the render failed
         */
        void onFailure(int what, String errorCode, String errorMsg);

        void onShown();

        void onClick();
    }
}
