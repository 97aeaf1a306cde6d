/*
 * Starts TopOn across two processes. In the caller, startInitAdChannelSDK adds its pid to the
 * params JSON, registers a one-shot callback and sends message 3 through LocalClient.
 * JCToponProRouter passes that message to initToponProSDK in the other process. That method reads
 * the app id and key, starts the bearer activity, and schedules a 2000 ms fallback that inits
 * ATSDK if the activity has not. A reply of 18 or 19, posted back through RemoteCallbackHandler,
 * completes the caller's init callback.
 */
package com.elvoria.platform.libtoponpro;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.CommonLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponProInitAdapter extends PluginSDKAdapter {

    public static final String TAG = JCToponProInitAdapter.class.getSimpleName();

    /**
     * The params JSON with the pid added, as sent by the last startInitAdChannelSDK call.
     */
    public static String InitSDKParams;

    private ChannelSDKNotifyInterface mChannelSDKNotifyInterface;
    private PluginSDKAdapter mPluginSDKAdapter;

    @Override
    public JCChannel getAdChannel() {
        return JCChannel.CHANNEL_TOPON;
    }

    @Override
    public String getAdChannelVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public void adChannelExitGame() {
    }

    @Override
    public boolean isWork() {
        return false;
    }

    @Override
    public void startInitAdChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
        // Kept so the anonymous callback can pass this adapter to the success notification.
        mPluginSDKAdapter = this;
        mChannelSDKNotifyInterface = pChannelSDKNotifyInterface;
        Log.i(TAG, "开始初始化Topon");
        try {
            // 重写初始化 Topon 参数，注入当前进程 pid 后发送到子进程
            JSONObject jsonObject = new JSONObject(pParamsJson);
            jsonObject.put("pid", android.os.Process.myPid());
            InitSDKParams = jsonObject.toString();
            JCToponActivityManager.initLocalAppLifecycle();
            // Registered before the message is sent, so the callback is already in place when a
            // reply comes back.
            LocalClient.registerCallback(clientCallback);
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(3, InitSDKParams));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed params JSON fails the init at once, and no message is sent.
            mChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", "初始化失败");
        }
    }

    private final LocalClient.Callback clientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveWhat(int pWhat) {
            // 18 means success and 19 means failure. The callback unregisters itself after any
            // value, including others, so only the first reply is handled.
            if (pWhat == 18) {
                CommonLogUtil.i(TAG, "ToponPro初始化成功！");
                JCToponProAdHelper.isInited = true;
                mChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(mPluginSDKAdapter);
            } else if (pWhat == 19) {
                CommonLogUtil.i(TAG, "ToponPro初始化失败！");
                JCToponProAdHelper.isInited = false;
                mChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", "初始化失败");
            }
            LocalClient.unregisterCallback(this);
        }

        @Override
        public void onReceiveMsg(ClientMessage pClientMessage) {

        }
    };

    public static void initToponProSDK(String pParamsJson) {
        try {
            // 初始化远程进程的 activity 生命周期.
            JCToponActivityManager.initRemoteActivityLifecycle(RemoteCallbackHandler.getInstance().getApplication());

            JSONObject jsonObject = new JSONObject(pParamsJson);
            // optString gives an empty string for a missing key, which then takes the failure
            // branch below.
            String appId = jsonObject.optString("appid");
            String appKey = jsonObject.optString("appkey");
            // A missing pid gives 0, which equals LastMainProcessId's starting value.
            int pid = jsonObject.optInt("pid");
            JCToponBearerActivity.CurrMainProcessId = pid;
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                JCToponProAdHelper.isInited = false;
                RemoteCallbackHandler.getInstance().postWhat(19);
            } else {
				JCToponBearerActivity.start(RemoteCallbackHandler.getInstance().getContext(), appId, appKey);
				// The fallback is scheduled even when the activity starts. It acts only if
				// isInited is still false after 2000 ms.
				fallbackToponInit(appId, appKey);
            }
        } catch (JSONException e) {
            // A JSON error here is only printed. No 19 is posted, so the caller's callback gets no
            // reply.
            e.printStackTrace();
        }
    }

    private static void fallbackToponInit(String pAppId, String pAppKey) {
        SDKTask.getInstance().runOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                // 初始化 topon SDK
                if (!JCToponProAdHelper.isInited) {
                    // Same steps as JCToponBearerActivity.onResume, except that neither isInited
                    // nor LastMainProcessId is updated.
                    RemoteCallbackHandler.getInstance().postWhat(18);
                    ATSDK.init(RemoteCallbackHandler.getInstance().getContext(), pAppId, pAppKey);
                    ATSDK.setNetworkLogDebug(true);
                    ATSDK.setChannel("");
                }
            }
        }, 2000);
    }
}
