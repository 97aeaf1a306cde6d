/*
 * Starts the MIMO ad SDK from a JSON parameter string and reports the result to the caller's
 * notify interface. The result is also recorded in the shared JCMimoAdHelper.isWork flag, which
 * the isWork methods return. Right after the init call, a game-center login is started whose
 * result is ignored. Exiting the game goes through the platform exit flow, which finishes the main
 * activity.
 */
package com.elvoria.platform.mimo;

import android.content.Context;
import android.text.TextUtils;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.common.utils.CommonUtil;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JCMimoInitAdapter extends PluginSDKAdapter {

    /**
     * This is a self reference so the anonymous init listener can pass this adapter in the success
     * callback.
     */
    private PluginSDKAdapter mPluginSDKAdapter = this;

    @Override
    public JCChannel getAdChannel() {
        return JCChannel.CHANNEL_MIMO;
    }

    @Override
    public String getAdChannelVersion() {
        return null;
    }

    @Override
    public void startInitAdChannelSDK(String pParamsJson, final ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
        try {
            Context context = SDKContext.getInstance().getContext();
            // Malformed JSON is caught, printed and reported as failure "-1". isWork keeps its
            // previous value.
            JSONObject jsonObject = new JSONObject(pParamsJson);
            // optString returns "" for a missing key, so the check below catches absent keys. For
            // example, {"appid":"x"} gives appkey "", which leads to failure "-1" with isWork
            // false.
            String appId = jsonObject.optString("appid");//小米申请的appid
            String appKey = jsonObject.optString("appkey");//小米申请的appkey
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                JCMimoAdHelper.isWork = false;
                if (pChannelSDKNotifyInterface != null) {
                    pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", "appid or appkey is null");
                }
            } else {
                MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                        .setDebug(JCMimoAdHelper.isDebug)//是否开启调试模式，建议在测试环境中打开，正式上线前关闭
                        .setStaging(JCMimoAdHelper.isDebug)//是否使用预览环境
                        .build();
                // The app name passed to the SDK comes from the context, and init finishes
                // asynchronously in the listener below.
                MiMoNewSdk.init(context, appId, CommonUtil.getAppName(context), config, new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        /**
                         * 初始化成功回调
                         */
                        CommonLogUtil.i("mimo", "ad sdk init success");
                        if (pChannelSDKNotifyInterface != null) {
                            // isWork becomes true here only when a notify interface was given;
                            // with a null interface the flag keeps its earlier value.
                            JCMimoAdHelper.isWork = true;
                            pChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(mPluginSDKAdapter);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        /**
                         * 初始化失败回调
                         */
                        CommonLogUtil.i("mimo", "ad sdk init fail " + errorCode);
                        if (pChannelSDKNotifyInterface != null) {
                            JCMimoAdHelper.isWork = false;
                            pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback(errorCode + "", "mimo sdk init fail");
                        }
                    }
                });

                // This login starts right after init is requested, without waiting for the init
                // callback, and its callback ignores the result.
                MiCommplatform.getInstance().miLogin(SDKContext.getInstance().getELVORIAMainActivity(), new OnLoginProcessListener() {
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (pChannelSDKNotifyInterface != null) {
                pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", "params is not json");
            }
        }
    }

    @Override
    public void adChannelExitGame() {
        MiCommplatform.getInstance().miAppExit(SDKContext.getInstance().getELVORIAMainActivity(), new OnExitListner() {
            // The main activity is finished whatever exit code comes back.
            public void onExit(int code) {
                SDKContext.getInstance().getELVORIAMainActivity().finish();
            }
        });
    }

    @Override
    public boolean isWork() {
        return JCMimoAdHelper.isWork;
    }
}
