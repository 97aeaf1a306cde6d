/*
 * Turns every SDK callback into a short event string that log appends to events and prints under
 * the instance's name. Request success for interstitial, reward video and banner first installs
 * this instance as that agent's event listener, then goes through loaded, which stores the agent
 * and calls onLoaded. A subclass can therefore show the ad from onLoaded and still get its show
 * events in the same log. Same-named overloads are picked by parameter type, so several ad types
 * give identical event strings; only the name prefix tells them apart.
 */
package com.elvoria.example;

import com.elvoria.base.api.adapter.PluginBannerAdapter;
import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.agent.PluginAgent;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.base.api.agent.PluginInterAgent;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.base.api.callback.ChannelBannerEventListener;
import com.elvoria.base.api.callback.ChannelBannerLoadListener;
import com.elvoria.base.api.callback.ChannelInterEventListener;
import com.elvoria.base.api.callback.ChannelInterLoadAdListener;
import com.elvoria.base.api.callback.ChannelNativeEventListener;
import com.elvoria.base.api.callback.ChannelRewardVideoEventListener;
import com.elvoria.base.api.callback.ChannelRewardVideoLoadListener;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.base.api.callback.ChannelSplashEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's listener for every SDK callback: prints each event under its name and keeps it, with
 * the last agent handed over, and sets itself as the event listener of each agent it receives.
 */
public class EventLog implements ChannelSDKNotifyInterface, ChannelSplashEventListener,
        ChannelInterLoadAdListener, ChannelInterEventListener,
        ChannelRewardVideoLoadListener, ChannelRewardVideoEventListener,
        ChannelBannerLoadListener, ChannelBannerEventListener, ChannelNativeEventListener {

    /**
     * Kept in arrival order and public to readers; nothing here ever clears it.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Only the most recent agent from a request success; a later success replaces it, and it stays
     * null until one arrives.
     */
    public PluginAgent<?> agent;
    /**
     * Prefix of every printed line: with name "x banner", a click prints as "[x banner] click".
     */
    private final String mName;

    public EventLog(String name) {
        mName = name;
    }

    /**
     * Protected so subclasses can record extra events the same way.
     */
    protected void log(String event) {
        events.add(event);
        System.out.println("[" + mName + "] " + event);
    }

    /**
     * Called when an ad has loaded; the example shows it here.
     */
    protected void onLoaded() {
    }

    /**
     * Order matters: agent is set before onLoaded so an override can read it. The event reads
     * "request success " plus the agent's adid, and an adid never set prints as "null".
     */
    private void loaded(PluginAgent<?> pAgent, String event) {
        agent = pAgent;
        log(event + " " + pAgent.getAdid());
        onLoaded();
    }

    @Override
    public void sendChannelSDKInitSuccessCallback(PluginSDKAdapter pAdapter) {
        log("init success");
    }

    /**
     * Only the error code goes into the event; errorMsg is dropped, as in every failure callback
     * here.
     */
    @Override
    public void sendChannelSDKInitFailureCallback(String errorCode, String errorMsg) {
        log("init failure " + errorCode);
    }

    /**
     * Splash callbacks carry an adapter, not an agent, so they never change agent and never reach
     * onLoaded.
     */
    @Override
    public void sendChannelShowSuccess(PluginSplashAdapter pAdapter) {
        log("show success");
    }

    @Override
    public void sendChannelShowFailure(PluginSplashAdapter pAdapter, String errorCode, String errorMsg) {
        log("show failure " + errorCode);
    }

    @Override
    public void sendChannelClick(PluginSplashAdapter pAdapter) {
        log("click");
    }

    @Override
    public void sendChannelClose(PluginSplashAdapter pAdapter) {
        log("close");
    }

    /**
     * The listener is set before loaded, so when an onLoaded override calls show, the show events
     * already come back to this log.
     */
    @Override
    public void sendChannelRequestSuccess(PluginInterAgent<?> pAgent) {
        pAgent.setChannelInterEventListener(this);
        loaded(pAgent, "request success");
    }

    @Override
    public void sendChannelRequestFailure(PluginInterAdapter pAdapter, String errorCode, String errorMsg) {
        log("request failure " + errorCode);
    }

    @Override
    public void sendChannelShowSuccess(PluginInterAgent<?> pAgent) {
        log("show success");
    }

    @Override
    public void sendChannelShowFailure(PluginInterAgent<?> pAgent, String errorCode, String errorMsg) {
        log("show failure " + errorCode);
    }

    @Override
    public void sendChannelShowInterVideoSuccess(PluginInterAgent<?> pAgent) {
        log("video success");
    }

    @Override
    public void sendChannelShowInterVideoFailure(PluginInterAgent<?> pAgent, String errorCode, String errorMsg) {
        log("video failure " + errorCode);
    }

    @Override
    public void sendChannelShowInterEnd(PluginInterAgent<?> pAgent) {
        log("end");
    }

    @Override
    public void sendChannelClick(PluginInterAgent<?> pAgent) {
        log("click");
    }

    /**
     * The closed flag is not recorded; the event string is the same either way.
     */
    @Override
    public void sendChannelClosed(PluginInterAgent<?> pAgent, boolean closed) {
        log("closed");
    }

    /**
     * Same pattern as the interstitial: install the event listener first, then store the agent and
     * call onLoaded.
     */
    @Override
    public void sendChannelRequestSuccess(PluginRewardVideoAgent<?> pAgent) {
        pAgent.setChannelRewardVideoEventListener(this);
        loaded(pAgent, "request success");
    }

    @Override
    public void sendChannelRequestFailure(PluginRewardVideoAdapter pAdapter, String errorCode, String errorMsg) {
        log("request failure " + errorCode);
    }

    @Override
    public void sendChannelShowSuccess(PluginRewardVideoAgent<?> pAgent) {
        log("show success");
    }

    @Override
    public void sendChannelShowFailure(PluginRewardVideoAgent<?> pAgent, String errorCode, String errorMsg) {
        log("show failure " + errorCode);
    }

    @Override
    public void sendChannelShowEnd(PluginRewardVideoAgent<?> pAgent) {
        log("end");
    }

    @Override
    public void sendChannelClick(PluginRewardVideoAgent<?> pAgent) {
        log("click");
    }

    /**
     * The rewarded flag is not recorded; a false value still logs "rewarded".
     */
    @Override
    public void sendChannelRewarded(PluginRewardVideoAgent<?> pAgent, boolean rewarded) {
        log("rewarded");
    }

    @Override
    public void sendChannelClosed(PluginRewardVideoAgent<?> pAgent, boolean closed) {
        log("closed");
    }

    /**
     * Banner agents get the listener before loaded too, so a show from onLoaded reports here.
     */
    @Override
    public void sendChannelRequestBannerSuccess(PluginBannerAgent<?> pAgent) {
        pAgent.setChannelBannerEventListener(this);
        loaded(pAgent, "request success");
    }

    @Override
    public void sendChannelRequestBannerFailure(PluginBannerAdapter pAdapter, String errorCode, String errorMsg) {
        log("request failure " + errorCode);
    }

    @Override
    public void sendChannelShowSuccess(PluginBannerAgent<?> pAgent) {
        log("show success");
    }

    @Override
    public void sendChannelShowFailure(PluginBannerAgent<?> pAgent, String errorCode, String errorMsg) {
        log("show failure " + errorCode);
    }

    @Override
    public void sendChannelClick(PluginBannerAgent<?> pAgent) {
        log("click");
    }

    /**
     * Native ads hand over no agent and have no load step, so these callbacks leave agent alone
     * and never call onLoaded.
     */
    @Override
    public void sendChannelShowSuccess(PluginNativeAdapter pAdapter) {
        log("show success");
    }

    @Override
    public void sendChannelShowFailure(PluginNativeAdapter pAdapter, String errorCode, String errorMsg) {
        log("show failure " + errorCode);
    }

    @Override
    public void sendChannelClick(PluginNativeAdapter pAdapter) {
        log("click");
    }
}
