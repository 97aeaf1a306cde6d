/*
 * Receives messages from the other process and dispatches them by their what code.
 * registerRouterService gives the framework one callback instance. In receive(RemoteMessage), msg
 * is the payload for the given code; receive(int) handles bare codes. Request codes get the
 * current JCToponBearerActivity if there is one, else the handler's context. Show codes start
 * their own bearer activities.
 */
package com.elvoria.platform.libtoponpro;

import android.app.Activity;
import android.util.Log;

import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.aidl.router.RemoteProvider;
import com.elvoria.platform.libtoponpro.expressnative.JCToponRemoteNativeAdapter;
import com.elvoria.platform.libtoponpro.inter.JCToponInterBearerActivity;
import com.elvoria.platform.libtoponpro.inter.JCToponRemoteInterAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRemoteRewardVideoAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRewardVideoBearerActivity;
import com.elvoria.platform.libtoponpro.splash.JCToponRemoteSplashAdapter;

public class JCToponProRouter extends RemoteProvider {

    @Override
    public RemoteCallbackHandler.Callback registerRouterService() {
        Log.i("JCToponProRouter", "当前进程" + android.os.Process.myPid() + "=>registerRouterService");
        return mToponProCallback;
    }

    private final RemoteCallbackHandler.Callback mToponProCallback = new RemoteCallbackHandler.Callback() {

        @Override
        public void receive(RemoteMessage pRemoteMessage) {
            Log.i("JCToponProRouter", "当前进程" + android.os.Process.myPid() + "=>receive msg: " + pRemoteMessage.toString());
            // Codes not handled below, such as 6 or 8, are dropped without a log beyond the line
            // above.
            if (pRemoteMessage.what == 3) {
                // 初始化
                String initParams = pRemoteMessage.msg;
                JCToponProInitAdapter.initToponProSDK(initParams);
            } else if (pRemoteMessage.what == 1) {
                // 开屏广告
                String splashParams = pRemoteMessage.msg;
                // Null before the bearer activity's onCreate or after its onDestroy; the handler's
                // application context is used then.
                Activity activity = JCToponBearerActivity.getActivity();
                JCToponRemoteSplashAdapter.showSplash(activity == null
                        ? RemoteCallbackHandler.getInstance().getContext() : activity, splashParams);
            } else if (pRemoteMessage.what == 4) {
                // 请求插页广告
                String adId = pRemoteMessage.msg;
                Activity activity = JCToponBearerActivity.getActivity();
                JCToponRemoteInterAdapter.requestInterAd(activity == null
                        ? RemoteCallbackHandler.getInstance().getContext() : activity, adId);
            } else if (pRemoteMessage.what == 2) {
                // 显示插屏广告
                String adId = pRemoteMessage.msg;
                // Shows start a separate activity with the ad id instead of using the bearer
                // activity.
                JCToponInterBearerActivity.start(RemoteCallbackHandler.getInstance().getContext(), adId);
            } else if (pRemoteMessage.what == 5) {
                // 请求激励视频广告
                String adId = pRemoteMessage.msg;
                Activity activity = JCToponBearerActivity.getActivity();
                JCToponRemoteRewardVideoAdapter.requestRewardVideo(activity == null
                        ? RemoteCallbackHandler.getInstance().getContext() : activity, adId);
            } else if (pRemoteMessage.what == 7) {
                // 显示激励视频广告
                String adId = pRemoteMessage.msg;
                JCToponRewardVideoBearerActivity.start(RemoteCallbackHandler.getInstance().getContext(), adId);
            } else if (pRemoteMessage.what == 9) {
                // 请求原生广告
                String serverParams = pRemoteMessage.msg;
                // Native requests always use the handler's context and never the bearer activity.
                JCToponRemoteNativeAdapter.requestNativeAd(RemoteCallbackHandler.getInstance().getContext(), serverParams);
            } else if (pRemoteMessage.what == 81) {
                // 原生广告渲染信息
                String serverParams = pRemoteMessage.msg;
                JCToponRemoteNativeAdapter.renderExpressNative(serverParams);
            }
        }

        @Override
        public void receive(int pWhat) {
            // 100 is the only bare code handled. It asks JCToponActivityManager to bring its last
            // activity back to the front.
            if (pWhat == 100) {
                JCToponActivityManager.tryToBackFrontLastActivity();
            }
        }
    };
}
