/*
 * Handles interstitial loading on the local side by relaying requests to the process that runs the
 * ad SDK and turning its replies into channel callbacks. requestInterAd stores the caller's
 * listener under the adid, registers mLocalClientCallback and sends message 4 with the adid.
 * Replies 20 and 21 are matched back by the adid in their JSON and become request success with a
 * new JCToponLocalInterAgent, or request failure. isWork reports whether the SDK is initialised
 * and, while it is not, sends message 3 with the stored init params.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.base.api.callback.ChannelInterLoadAdListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.JCToponProInitAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Topon插屏加载实现，属于Local进程处理逻辑
 * </p>
 */
public class JCToponLocalInterAdapter extends PluginInterAdapter {

    /**
     * Holds the latest listener per adid; a second request for the same adid replaces the first
     * listener.
     */
    public static final Map<String, ChannelInterLoadAdListener> ChannelInterLoadListeners = new HashMap<>();

    public JCToponLocalInterAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        this.init(pluginSDKAdapter);
    }

    @Override
    public boolean isWork() {
        // While not initialised and init params are known, every call sends message 3 again; the
        // return value is the flag as read after that send.
        if (!JCToponProAdHelper.isInited) {
            if (!TextUtils.isEmpty(JCToponProInitAdapter.InitSDKParams)) {
                LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(3, JCToponProInitAdapter.InitSDKParams));
            }
        }
        return JCToponProAdHelper.isInited;
    }

    @Override
    public void requestInterAd(String adid, String waterfallId, String extParams, ChannelInterLoadAdListener pChannelInterNotifyListener) {
        if (TextUtils.isEmpty(adid) && pChannelInterNotifyListener != null) {
            pChannelInterNotifyListener.sendChannelRequestFailure(this, "20041", "Topon adid is empty");
            return;
        }
        ChannelInterLoadListeners.put(adid, pChannelInterNotifyListener);
        LocalClient.registerCallback(mLocalClientCallback);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(4, adid));
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        @Override
        public void onReceiveMsg(ClientMessage msg) {
            // The adapter registered for this channel is passed as the source of failure replies.
            PluginInterAdapter adapter = PluginInterAdapterManager.interAdapterMap.get(
                    getSDKAdapter().getAdChannel());
            try {
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                ChannelInterLoadAdListener loadListener = ChannelInterLoadListeners.get(adid);
                // On success the agent gets the adid both as its payload and as its adid, with an
                // empty waterfall id.
                if (msg.what==20) {
                    PluginInterAgent<String> agent =new JCToponLocalInterAgent(adid, adid, "", JCChannel.CHANNEL_TOPON);
                    CommonLogUtil.i("LocalClient", "请求成功，发送给主进程了");
                    loadListener.sendChannelRequestSuccess(agent);
                }else if(msg.what==21) {
                    // optString yields an empty string when the reply carries no such field.
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    loadListener.sendChannelRequestFailure(adapter, errorCode, errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceiveWhat(int what) {

        }

    };
}
