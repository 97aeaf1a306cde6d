/*
 * Shows a loaded interstitial by asking the other process to display it and turning the replies
 * into show events. show registers mLocalClientCallback and sends message 2 with the adid held in
 * mAgent. The callback ignores any reply whose adid differs. It maps 23, 24, 25, 22 and 17 to show
 * success, video success, video end, click and close, and maps 40 to show failure.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Topon的插屏进真正显示，属于本地进程处理逻辑
 * </p>
 */
public class JCToponLocalInterAgent extends PluginInterAgent<String> {

    JCToponLocalInterAgent(String pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        setAdid(adid);
        setWaterfallId(waterfallId);
        setJCChannel(channel);
    }

    /**
     * Reports ready without asking the other process.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show() {
        show(SDKContext.getInstance().getTaskTopActivity());
    }

    /**
     * The activity argument is not used; only the adid travels in message 2.
     */
    @Override
    public void show(Activity activity) {
        LocalClient.registerCallback(mLocalClientCallback);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(2, mAgent));
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveMsg(ClientMessage msg) {
            try
            {
                int what = msg.what;
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                // Several agents may listen at once, so replies are filtered by adid; mAgent holds
                // this agent's adid.
                if (!adid.equals(mAgent)) {
                    return;
                }
                // Show success keeps the callback registered, so later video, click and close
                // replies still arrive.
                if (what == 23) {
                    mChannelInterEventListener.sendChannelShowSuccess(JCToponLocalInterAgent.this);
                } else if(what == 40) {
                    LocalClient.unregisterCallback(mLocalClientCallback);
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    // optString gives empty strings when the reply carries no error fields.
                    mChannelInterEventListener.sendChannelShowFailure(JCToponLocalInterAgent.this, errorCode, errorMsg);
                }else if(what == 24) {
                    mChannelInterEventListener.sendChannelShowInterVideoSuccess(JCToponLocalInterAgent.this);
                }else if(what == 25) {
                    mChannelInterEventListener.sendChannelShowInterEnd(JCToponLocalInterAgent.this);
                } else if (what == 22) {
                    mChannelInterEventListener.sendChannelClick(JCToponLocalInterAgent.this);
                } else  if (what == 17) {
                    // Unregistered on show failure (40) or close (17). After that, this agent
                    // receives no further events.
                    LocalClient.unregisterCallback(mLocalClientCallback);
                    mChannelInterEventListener.sendChannelClosed(JCToponLocalInterAgent.this, true);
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
