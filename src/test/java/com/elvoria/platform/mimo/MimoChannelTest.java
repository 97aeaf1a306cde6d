/*
 * Runs the Mimo channel under Robolectric. initMimo registers and inits the channel, then ad
 * requests go through the framework's adapter maps. Each step delivers the SDK's replies, and
 * their callbacks are recorded as strings in the ad EventLog. Game centre calls are checked
 * through the messages logged under MiCommplatform.TAG. The router provider tests build a main
 * activity to observe the sign-in hook, and the process kill when login fails.
 */
package com.elvoria.platform.mimo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.elvoria.PluginTestBase;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.example.EventLog;
import com.elvoria.framework.core.plugin.PluginBannerAdapterManager;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

public class MimoChannelTest extends PluginTestBase {

    private static final String MIMO_INIT = "{\"appid\":\"2882303761\",\"appkey\":\"5362\"}";
    private final EventLog ad = new EventLog("ad");

    /**
     * Unlike registerTopOn, this calls initSDK every time, including twice within one test.
     */
    private void initMimo(String params) {
        JCMimoAdHelper.initSDK(game);
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_MIMO).startInitAdChannelSDK(params, log);
        androidStandIn.step();
    }

    /**
     * Collects, in order, the messages of log items tagged MiCommplatform.TAG, so tests can assert
     * on the game centre calls made.
     */
    private static List<String> gameCentreLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MiCommplatform.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initSucceedsAndStartsLogin() {
        initMimo(MIMO_INIT);
        assertEquals(asList("init success"), log.events);
        assertTrue(JCMimoAdHelper.isWork);
        // A successful init also starts a login, which shows up in the log answering 0.
        assertEquals(asList("miLogin answers 0"), gameCentreLog());
    }

    @Test
    public void initFailures() {
        // An app id the SDK refuses fails with -100 and an empty one with -1; both leave isWork
        // false.
        initMimo("{\"appid\":\"not-an-app-id\",\"appkey\":\"5362\"}");
        initMimo("{\"appid\":\"\",\"appkey\":\"5362\"}");
        assertEquals(asList("init failure -100", "init failure -1"), log.events);
        assertFalse(JCMimoAdHelper.isWork);
    }

    @Test
    public void exitFinishesTheMainActivity() {
        JCMimoAdHelper.initSDK(game);
        // Exit takes effect after a step and finishes the game activity.
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_MIMO).adChannelExitGame();
        androidStandIn.step();
        assertTrue(game.isFinishing());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        initMimo(MIMO_INIT);
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_MIMO).requestInterAd("mi1", "", "", ad);
        androidStandIn.step();
        // The agent is ready right after the load and no longer ready after show and close; this
        // interstitial reports video success where other paths report show success.
        assertTrue(ad.agent.isReady());
        ((PluginInterAgent<?>) ad.agent).show();
        androidStandIn.step();
        assertEquals(asList("request success mi1", "video success", "end", "closed"), ad.events);
        assertFalse(ad.agent.isReady());
    }

    @Test
    public void rewardVideoLoadsAndPlays() {
        initMimo(MIMO_INIT);
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_MIMO).requestVideo("mr1", "", "", ad);
        androidStandIn.step();
        ((PluginRewardVideoAgent<?>) ad.agent).show();
        androidStandIn.step();
        // A full play reports show success, rewarded, end and closed, in that order.
        assertEquals(asList("request success mr1", "show success", "rewarded", "end", "closed"), ad.events);
    }

    @Test
    public void loadFailures() {
        // The SDK refuses the app id, so nothing loads.
        initMimo("{\"appid\":\"not-an-app-id\",\"appkey\":\"5362\"}");
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_MIMO).requestInterAd("mi2", "", "", ad);
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_MIMO).requestVideo("mr2", "", "", ad);
        PluginBannerAdapterManager.bannerAdapterMap.get(JCChannel.CHANNEL_MIMO).requestBannerAd("mb2", "", "", ad);
        androidStandIn.step();
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_MIMO).requestInterAd("", "", "", ad);
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_MIMO).requestVideo("", "", "", ad);
        PluginBannerAdapterManager.bannerAdapterMap.get(JCChannel.CHANNEL_MIMO).requestBannerAd("", "", "", ad);
        // The three requests made before the step fail with -300 once stepped, and the empty adids
        // then fail at once with 10001, so all six failures appear in call order.
        assertEquals(asList("request failure -300", "request failure -300", "request failure -300",
                "request failure 10001", "request failure 10001", "request failure 10001"), ad.events);
    }

    @Test
    public void bannerShowsInItsContainerOnTheActivityOnce() {
        initMimo(MIMO_INIT);
        // Showing twice reports show success twice but leaves one child in the content view, so a
        // repeat show does not add a second banner.
        FrameLayout content = game.findViewById(android.R.id.content);
        PluginBannerAdapterManager.bannerAdapterMap.get(JCChannel.CHANNEL_MIMO).requestBannerAd("mb1", "", "", ad);
        androidStandIn.step();
        ((PluginBannerAgent<?>) ad.agent).show(game);
        androidStandIn.step();
        ((PluginBannerAgent<?>) ad.agent).show(game);
        androidStandIn.step();
        assertEquals(asList("request success mb1", "show success", "show success"), ad.events);
        assertEquals(1, content.getChildCount());
    }

    /**
     * With the screen qualifier set to 200dp wide, the banner request gets no ad and fails with
     * 999.
     */
    @Test
    @Config(qualifiers = "w200dp")
    public void bannerWithoutAnAdFailsWith999() {
        initMimo(MIMO_INIT);
        PluginBannerAdapterManager.bannerAdapterMap.get(JCChannel.CHANNEL_MIMO).requestBannerAd("mb3", "", "", ad);
        androidStandIn.step();
        assertEquals(asList("request failure 999"), ad.events);
    }

    private void createMainActivityWithTheHook() {
        // Creates JCMimoRouterProvider as Android would, so its activity callbacks are registered
        // before the main activity exists.
        Robolectric.setupContentProvider(JCMimoRouterProvider.class);
        // The game gives its main activity to SDKContext while the activity is being created.
        ActivityController<Activity> main = Robolectric.buildActivity(Activity.class);
        // init comes before setup, so when the provider's posted check runs, the created activity
        // is SDKContext's main activity; the step runs that posted check.
        SDKContext.getInstance().init(main.get());
        main.setup();
        androidStandIn.step();
    }

    @Test
    public void signInHookRunsWhenTheMainActivityIsCreated() {
        createMainActivityWithTheHook();
        // The hook calls the game centre in order (user agreement, login, real-name verification),
        // and the process stays alive.
        assertEquals(asList("onUserAgreed", "miLogin answers 0", "realNameVerify succeeds"), gameCentreLog());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void failingLoginEndsTheProcess() {
        // The failing login code applies to this test only and is restored in finally, because the
        // MiCommplatform instance is shared across tests.
        MiCommplatform.getInstance().setLoginCode(-102);
        try {
            createMainActivityWithTheHook();
        } finally {
            MiCommplatform.getInstance().setLoginCode(MiCommplatform.LOGIN_SUCCESS);
        }
        // When login fails, the hook kills the current process, as recorded by ShadowProcess.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
