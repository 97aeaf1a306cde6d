/*
 * Exercises the TopOn channel end to end under Robolectric. Init, splash, interstitial, reward
 * video, native and banner requests go through the framework's adapter maps. Each test steps
 * AndroidStandIn so the ad process's replies arrive before asserting. Every callback lands in the
 * ad EventLog as a string, so one assertion pins both which events fired and their order. The
 * failure tests fix the codes: 2002 when the channel is only registered, not inited, and 10001,
 * 20041 or 100002 for unusable input, depending on the path.
 */
package com.elvoria.platform.libtoponpro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvoria.PluginTestBase;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.example.EventLog;
import com.elvoria.framework.core.plugin.PluginBannerAdapterManager;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.elvoria.platform.libtoponpro.inter.JCToponRemoteInterAdapter;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TopOnChannelTest extends PluginTestBase {

    private final EventLog ad = new EventLog("ad");

    private Intent nextStarted() {
        // Takes the next activity-start intent recorded on the application; null once no starts
        // remain.
        return shadowOf(game.getApplication()).getNextStartedActivity();
    }

    @Test
    public void initSucceedsThroughTheAdProcess() {
        // Init through the ad process yields exactly one success event and sets the static flag.
        initTopOn(TOPON_INIT);
        assertEquals(asList("init success"), log.events);
        assertTrue(JCToponProAdHelper.isInited);
    }

    @Test
    public void initFailsOnAnEmptyAppid() {
        // An empty appid fails with -1 and leaves the flag false.
        initTopOn("{\"appid\":\"\",\"appkey\":\"k1\"}");
        assertEquals(asList("init failure -1"), log.events);
        assertFalse(JCToponProAdHelper.isInited);
    }

    @Test
    public void isWorkResendsInitWhileNotInited() {
        registerTopOn();
        // Init is started without a step, so the bearer activity start is recorded but init has
        // not completed. isWork then answers false and starts JCToponBearerActivity again, which
        // shows up as a second start intent.
        PluginSDKAdapterManager.sdkAdapterMap.get(JCChannel.CHANNEL_TOPON).startInitAdChannelSDK(TOPON_INIT, log);
        assertEquals(JCToponBearerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_TOPON).isWork());
        assertEquals(JCToponBearerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashShowsAndCloses() {
        initTopOn(TOPON_INIT);
        // After the step, the splash reports show success and then close, in that order.
        PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON).showSplash("splash1", "{}", "{}", ad);
        androidStandIn.step();
        assertEquals(asList("show success", "close"), ad.events);
    }

    @Test
    public void splashFailures() {
        registerTopOn();
        // The ad SDK is not inited, so the splash does not load.
        PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON).showSplash("splash2", "{}", "{}", ad);
        androidStandIn.step();
        // The empty adid fails at once with 10001, after the uninited request's 2002; neither
        // request starts an activity.
        PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON).showSplash("", "{}", "{}", ad);
        assertEquals(asList("show failure 2002", "show failure 10001"), ad.events);
        assertNull(nextStarted());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        initTopOn(TOPON_INIT);
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_TOPON).requestInterAd("inter1", "", "", ad);
        androidStandIn.step();
        assertEquals(asList("request success inter1"), ad.events);
        ((PluginInterAgent<?>) ad.agent).show();
        // show on the agent taken from the load reply carries the ad through show and close within
        // one step.
        androidStandIn.step();
        assertEquals(asList("request success inter1", "show success", "closed"), ad.events);
    }

    @Test
    public void interstitialLoadFinishesTheActivityOfTheLatestRequest() {
        initTopOn(TOPON_INIT);
        // Two activities stand in for two load requests on the same adid. After the second
        // request's reply, the second activity is finishing, so the load reply targets the
        // activity of the latest request.
        Activity first = androidStandIn.start(Activity.class).get();
        Activity second = androidStandIn.start(Activity.class).get();
        JCToponRemoteInterAdapter.requestInterAd(first, "inter3");
        androidStandIn.step();
        JCToponRemoteInterAdapter.requestInterAd(second, "inter3");
        androidStandIn.step();
        assertTrue(second.isFinishing());
    }

    @Test
    public void interstitialLoadFailures() {
        registerTopOn();
        // The uninited request yields 2002. Unlike the splash path, an empty adid here fails with
        // 20041.
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_TOPON).requestInterAd("inter2", "", "", ad);
        androidStandIn.step();
        PluginInterAdapterManager.interAdapterMap.get(JCChannel.CHANNEL_TOPON).requestInterAd("", "", "", ad);
        assertEquals(asList("request failure 2002", "request failure 20041"), ad.events);
    }

    @Test
    public void rewardVideoLoadsAndPlays() {
        initTopOn(TOPON_INIT);
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_TOPON).requestVideo("reward1", "", "", ad);
        androidStandIn.step();
        assertEquals(asList("request success reward1"), ad.events);
        ((PluginRewardVideoAgent<?>) ad.agent).show();
        androidStandIn.step();
        // A full play reports show success, rewarded, end and closed, in that order.
        assertEquals(asList("request success reward1", "show success", "rewarded", "end", "closed"), ad.events);
    }

    @Test
    public void rewardVideoLoadFailures() {
        registerTopOn();
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_TOPON).requestVideo("reward2", "", "", ad);
        androidStandIn.step();
        PluginRewardVideoAdapterManager.videoAdapterMap.get(JCChannel.CHANNEL_TOPON).requestVideo("", "", "", ad);
        assertEquals(asList("request failure 2002", "request failure 20041"), ad.events);
    }

    @Test
    public void nativeRendersIntoItsAreaAndReportsClicks() {
        FrameLayout area = new FrameLayout(game);
        // The container is registered as area1 at 320 by 50 before init, and the request's JSON
        // names the same area so the ad renders inside it.
        RemoteNativeViewSaver.registerRemoteNativeContent("area1", area, 320, 50);
        initTopOn(TOPON_INIT);
        PluginNativeAdapterManager.nativeAdapterMap.get(JCChannel.CHANNEL_TOPON)
                .requestNativeAd("native1", "{\"areaId\":\"area1\",\"width\":320,\"height\":50}", ad);
        androidStandIn.step();
        assertEquals(asList("show success"), ad.events);
        // The rendered ad sits two ViewGroups deep: area, then a wrapper, then the ad view, whose
        // first child is clicked to check the click event after a step.
        ViewGroup adView = (ViewGroup) ((ViewGroup) area.getChildAt(0)).getChildAt(0);
        adView.getChildAt(0).performClick();
        androidStandIn.step();
        assertEquals(asList("show success", "click"), ad.events);
    }

    @Test
    public void nativeLoadedReplyNamesTheAreaOfTheLatestRequest() {
        List<String> loadedAreas = new ArrayList<>();
        // Listens on LocalClient beside the adapters' own callbacks and records the areaId of
        // every message whose what is 41.
        LocalClient.Callback loaded = new LocalClient.Callback() {
            @Override
            public void onReceiveWhat(int what) {
            }

            @Override
            public void onReceiveMsg(ClientMessage msg) throws Exception {
                if (msg.what == 41) {
                    loadedAreas.add(new JSONObject(msg.msg).getString("areaId"));
                }
            }
        };
        LocalClient.registerCallback(loaded);
        initTopOn(TOPON_INIT);
        // Same adid, two areas, each request stepped to completion; the replies must name area4
        // then area5, so the second reply is not tagged with the first request's area.
        for (String area : asList("area4", "area5")) {
            PluginNativeAdapterManager.nativeAdapterMap.get(JCChannel.CHANNEL_TOPON)
                    .requestNativeAd("native4", "{\"areaId\":\"" + area + "\",\"width\":320,\"height\":50}", ad);
            androidStandIn.step();
        }
        // Unregistered before asserting, so no later message is collected.
        LocalClient.unregisterCallback(loaded);
        assertEquals(asList("area4", "area5"), loadedAreas);
    }

    @Test
    public void nativeFailures() {
        initTopOn(TOPON_INIT);
        // A width of 0 makes this request fail with 100002.
        PluginNativeAdapterManager.nativeAdapterMap.get(JCChannel.CHANNEL_TOPON)
                .requestNativeAd("native2", "{\"areaId\":\"area2\",\"width\":0,\"height\":50}", ad);
        androidStandIn.step();
        // Loads, but no container is registered under the area.
        PluginNativeAdapterManager.nativeAdapterMap.get(JCChannel.CHANNEL_TOPON)
                .requestNativeAd("native3", "{\"areaId\":\"unregistered\",\"width\":320,\"height\":50}", ad);
        androidStandIn.step();
        // An empty adid fails at once with 20041, so the three failures read 100002, 10001, 20041.
        PluginNativeAdapterManager.nativeAdapterMap.get(JCChannel.CHANNEL_TOPON).requestNativeAd("", "{}", ad);
        assertEquals(asList("show failure 100002", "show failure 10001", "show failure 20041"), ad.events);
    }

    @Test
    public void bannerLoadsThroughTheNativePathAndRendersWhenShown() {
        // The banner loads through the native path but renders only when shown: after the load the
        // area is still empty, and after show(game) it holds one child.
        FrameLayout area = new FrameLayout(game);
        RemoteNativeViewSaver.registerRemoteNativeContent("area3", area, 320, 50);
        initTopOn(TOPON_INIT);
        PluginBannerAdapterManager.bannerAdapterMap.get(JCChannel.CHANNEL_TOPON)
                .requestBannerAd("banner1", "{\"areaId\":\"area3\",\"width\":320,\"height\":50}", "", ad);
        androidStandIn.step();
        assertEquals(asList("request success banner1"), ad.events);
        assertEquals(0, area.getChildCount());
        ((PluginBannerAgent<?>) ad.agent).show(game);
        androidStandIn.step();
        assertEquals(asList("request success banner1", "show success"), ad.events);
        assertEquals(1, area.getChildCount());
    }

    @Test
    public void backToForegroundBringsTheAdProcessActivityToFront() {
        initTopOn(TOPON_INIT);
        // Sending the game to the background and back restarts JCToponBearerActivity with
        // FLAG_ACTIVITY_REORDER_TO_FRONT, which brings the existing instance forward instead of
        // stacking a new one.
        gameController.pause().stop();
        gameController.restart();
        Intent intent = nextStarted();
        assertEquals(JCToponBearerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void getPlatformByIdMatchesOnlyItsListedNetworks() {
        // Listed ids such as "2" and "100117" map to their constants; an unlisted id such as "7",
        // and null, both give Unknown.
        assertEquals(JCToponPlatform.Admob, JCToponPlatform.getPlatformById("2"));
        assertEquals(JCToponPlatform.Custom_Pangle, JCToponPlatform.getPlatformById("100117"));
        assertEquals(JCToponPlatform.Unknown, JCToponPlatform.getPlatformById("7"));
        assertEquals(JCToponPlatform.Unknown, JCToponPlatform.getPlatformById(null));
    }
}
