/*
 * Wires up the MIMO ad channel: one init adapter is created and passed to the interstitial,
 * reward-video and banner adapters, and all four are registered with an ADBuilder. The static
 * flags are shared state that these adapters read.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.framework.ADBuilder;

public class JCMimoAdHelper {

    final static String LOGGER = JCMimoAdHelper.class.getSimpleName();
    /**
     * The init adapter sets this after SDK init succeeds or fails, and the isWork() methods of the
     * banner and init adapters return it.
     */
    public static boolean isWork = false;
    /**
     * This is read when SDK init starts to turn on both debug mode and the staging environment, so
     * it must be set before init.
     */
    public static boolean isDebug = false;

    public static void initSDK(Activity pActivity) {
        JCMimoInitAdapter mimoInitAdapter = new JCMimoInitAdapter();
        JCMimoInterAdapter mimoInterAdapter = new JCMimoInterAdapter(pActivity, mimoInitAdapter);
        JCMimoRewardVideoAdapter mimoRewardVideoAdapter = new JCMimoRewardVideoAdapter(pActivity, mimoInitAdapter);
        JCMimoBannerAdapter mimoBannerAdapter = new JCMimoBannerAdapter(pActivity, mimoInitAdapter);
        new ADBuilder.Builder(JCChannel.CHANNEL_MIMO)//广告平台
                .addPluginSDKAdapter(mimoInitAdapter)//初始化
                .addPluginInterAdapter(mimoInterAdapter)//插屏
                .addPluginRewardVideoAdapter(mimoRewardVideoAdapter)//激励视频
                .addPluginBannerAdapter(mimoBannerAdapter)//banner广告
                .builder();
    }
}
