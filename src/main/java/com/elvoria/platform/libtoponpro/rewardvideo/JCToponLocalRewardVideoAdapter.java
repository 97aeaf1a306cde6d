/*
 * Sends reward video load requests to another process and turns its replies into load results.
 * requestVideo stores the caller's listener under the adid, registers a callback and sends message
 * 5. The callback reads the adid from each JSON reply, finds that listener, and reports either
 * success with a new agent (code 32) or failure (code 33). isWork asks the remote side to
 * initialize when needed and returns the shared init flag.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.base.api.callback.ChannelRewardVideoLoadListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.JCToponProInitAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponLocalRewardVideoAdapter extends PluginRewardVideoAdapter {
    /**
     * Shared across instances and keyed by adid, so a second request for the same adid replaces
     * the earlier listener, and only the latest one hears the reply.
     */
    public static final Map<String, ChannelRewardVideoLoadListener> ChannelRewardVideoLoadListeners = new HashMap<>();
    public JCToponLocalRewardVideoAdapter(Activity pActivity,PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public void requestVideo(String adid, String waterfallId, String extParams, ChannelRewardVideoLoadListener pChannelRewardVideoNotifyListener) {
        if (TextUtils.isEmpty(adid) && pChannelRewardVideoNotifyListener != null){
            pChannelRewardVideoNotifyListener.sendChannelRequestFailure(this,"20041","Topon adid is empty");
            return;
        }
        ChannelRewardVideoLoadListeners.put(adid,pChannelRewardVideoNotifyListener);
        LocalClient.registerCallback(mLocalClientCallback);
        // 5: request a reward video in the remote process
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(5,adid));
    }

    @Override
    public boolean isWork() {
        // Message 3 is sent only while the flag is false and init parameters exist, and each such
        // call sends it again.
        if (!JCToponProAdHelper.isInited && !TextUtils.isEmpty((JCToponProInitAdapter.InitSDKParams))){
            // 3: initialize the SDK in the remote process
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(3,JCToponProInitAdapter.InitSDKParams));
        }
        return JCToponProAdHelper.isInited;
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveMsg(ClientMessage msg) {
            try {
                // A reply that is not valid JSON is logged and dropped, and the stored listener
                // gets no result.
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                ChannelRewardVideoLoadListener loadListener = ChannelRewardVideoLoadListeners.get(adid);
                // 32: load succeeded, 33: load failed
                if (msg.what == 32) {
                    // The adid serves as both the agent value and the adid, with an empty
                    // waterfall id; the agent later sends that value in its show message.
                    PluginRewardVideoAgent<String> agent = new JCToponLocalRewardVideoAgent(adid,adid, "", getSDKAdapter().getAdChannel());
                    loadListener.sendChannelRequestSuccess(agent);
                }else if (msg.what == 33){
                    // Failure is reported against the adapter the manager holds for this channel,
                    // which is not necessarily this instance.
                    PluginRewardVideoAdapter adapter = PluginRewardVideoAdapterManager.videoAdapterMap.get(getSDKAdapter().getAdChannel());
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
