/*
 * Local side of a splash ad that is loaded and shown on the remote side, reached through
 * LocalClient messages. isWork reports whether JCToponProAdHelper is initialised and, if it is
 * not, asks the remote side to initialise. showSplash keeps the caller's listener in a static map
 * keyed by adid, registers the adapter's callback and sends the request. The callback turns
 * replies (51 shown, 52 failed, 101 clicked, what 16 closed) into listener events, finding each
 * listener by adid.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.callback.ChannelSplashEventListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.JCToponProInitAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponLocalSplashAdapter extends PluginSplashAdapter {
    /**
     * Keyed by adid. A second showSplash for the same adid replaces the earlier listener, and this
     * class never removes entries.
     */
    public static final Map<String, ChannelSplashEventListener> ChannelSplashEventListeners = new HashMap<>();

    public JCToponLocalSplashAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    protected void loadSplashAd() {

    }

    @Override
    protected boolean isWork() {
        // Until the helper is initialised, each call resends the init parameters as a what=3
        // message, so repeated checks can send several requests. Nothing is sent while
        // InitSDKParams is null or empty.
        if (!JCToponProAdHelper.isInited) {
            if (!TextUtils.isEmpty(JCToponProInitAdapter.InitSDKParams)) {
                LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(3, JCToponProInitAdapter.InitSDKParams));
            }
        }
        return JCToponProAdHelper.isInited;
    }

    @Override
    public void showSplash(String adid, String serverExtras, String localExtras, ChannelSplashEventListener pChannelSplashEventListener) {
        // Both conditions are needed, so an empty adid with a null listener is not rejected and
        // goes on to the steps below.
        if (TextUtils.isEmpty(adid) && pChannelSplashEventListener != null) {
            pChannelSplashEventListener.sendChannelShowFailure(this, "10001", "Topon Splash adid is empty.");
            return;
        }

        // Stored before the request goes out so the reply handler can find the listener by adid.
        ChannelSplashEventListeners.put(adid, pChannelSplashEventListener);

        LocalClient.registerCallback(mLocalClientCallback);

        try {
            // put drops a key whose value is null, and the remote side reads that key back with
            // optString as an empty string.
            JSONObject params = new JSONObject();
            params.put("adid", adid);
            params.put("serverExtras", serverExtras);
            params.put("localExtras", localExtras);

            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(1, params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its adid field keeps the adid from the latest 51, 52 or 101 reply, because the what=16 close
     * signal carries no payload and is matched to that listener.
     */
    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        String adid;

        @Override
        public void onReceiveWhat(int what) throws Exception {
            if (what == 16) {
                PluginSplashAdapter adapter = PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(getSDKAdapter().getAdChannel());
                ChannelSplashEventListener eventListener = ChannelSplashEventListeners.get(adid);
                eventListener.sendChannelClose(adapter);
                // The callback stops receiving after the close, and the next showSplash registers
                // it again.
                LocalClient.unregisterCallback(this);
            }
        }

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            PluginSplashAdapter adapter = PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(getSDKAdapter().getAdChannel());
            try {
                JSONObject jsonObject = new JSONObject(msg.msg);

                if (msg.what == 51) {
                    adid = jsonObject.optString("adid");
                    ChannelSplashEventListener eventListener = ChannelSplashEventListeners.get(adid);
                    // Built with the adid as both the agent value and the adid; the instance is
                    // not stored here.
                    new JCToponLocalSplashAgent(adid, adid, "", getSDKAdapter().getAdChannel());
                    eventListener.sendChannelShowSuccess(adapter);
                } else if (msg.what == 52) {
                    adid = jsonObject.optString("adid");
                    ChannelSplashEventListener eventListener = ChannelSplashEventListeners.get(adid);
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    // Both are empty strings when the remote side left them out of the reply.
                    eventListener.sendChannelShowFailure(adapter, errorCode, errorMsg);
                } else if (msg.what == 101) {
                    adid = jsonObject.optString("adid");
                    ChannelSplashEventListener eventListener = ChannelSplashEventListeners.get(adid);
                    eventListener.sendChannelClick(adapter);
                }
            } catch (JSONException e) {
                // malformed messages are ignored
            }
        }

    };
}
