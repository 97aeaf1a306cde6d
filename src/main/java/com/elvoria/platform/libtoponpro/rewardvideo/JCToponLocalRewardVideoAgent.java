/*
 * Client-side handle for a loaded reward video whose playback runs in another process. show sends
 * message 7 carrying the adid, which is held as the agent value. Replies are matched to this agent
 * by their adid and mapped onto the channel event listener's show, end, click, reward and close
 * events.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;

import org.json.JSONObject;

public class JCToponLocalRewardVideoAgent extends PluginRewardVideoAgent<String> {
    JCToponLocalRewardVideoAgent(String pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        setAdid(adid);
        setWaterfallId(waterfallId);
        setJCChannel(channel);
    }

    @Override
    public boolean isReady() {
        // Always reports ready, because whether an ad is actually loaded is only checked by the
        // remote side, and that side answers a missing ad with code 35.
        return true;
    }

    @Override
    public void show() {
        this.show(SDKContext.getInstance().getTaskTopActivity());
    }

    @Override
    public void show(Activity activity) {
        // Only the adid is sent, and the activity argument is not used. Registered on every show
        // and unregistered on show failure (35) or close (37).
        LocalClient.registerCallback(mLocalClientCallback);
        // 7: show the reward video in the remote process
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(7, mAgent));
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveMsg(ClientMessage msg) {
            try {
                int what = msg.what;
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                // Callbacks are not filtered by adid before they get here, so each agent must
                // ignore replies for other adids; a reply without an adid yields an empty string
                // and does not match a non-empty agent value.
                if (!adid.equals(mAgent)) return;
                // 34: show started, 35: show failed, 36: play end, 39: clicked, 37: closed, 38: rewarded
                if (what == 34) {
                    mChannelRewardVideoEventListener.sendChannelShowSuccess(JCToponLocalRewardVideoAgent.this);
                } else if (what == 35) {
                    LocalClient.unregisterCallback(mLocalClientCallback);
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    mChannelRewardVideoEventListener.sendChannelShowFailure(JCToponLocalRewardVideoAgent.this, errorCode, errorMsg);
                } else if (what == 36) {
                    mChannelRewardVideoEventListener.sendChannelShowEnd(JCToponLocalRewardVideoAgent.this);
                } else if (what == 39){
                    mChannelRewardVideoEventListener.sendChannelClick(JCToponLocalRewardVideoAgent.this);
                } else if (what == 37) {
                    LocalClient.unregisterCallback(mLocalClientCallback);
                    mChannelRewardVideoEventListener.sendChannelClosed(JCToponLocalRewardVideoAgent.this, true);
                }else if (what == 38){
                    mChannelRewardVideoEventListener.sendChannelRewarded(JCToponLocalRewardVideoAgent.this, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceiveWhat(int what) {

        }
    };
}
