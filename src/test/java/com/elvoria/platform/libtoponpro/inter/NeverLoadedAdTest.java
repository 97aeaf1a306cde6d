/*
 * Checks that agents for adids the ad process never loaded fail when shown. A local interstitial
 * agent and a reward video agent are built directly and shown without a load. After one step, each
 * reports show failure 10001 exactly once.
 */
package com.elvoria.platform.libtoponpro.inter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.elvoria.PluginTestBase;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginRewardVideoAgent;
import com.elvoria.example.EventLog;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRewardVideoTestAgents;

import org.junit.Test;

public class NeverLoadedAdTest extends PluginTestBase {

    @Test
    public void showingAnAdThatTheAdProcessNeverLoadedFails() {
        initTopOn(TOPON_INIT);
        EventLog inter = new EventLog("inter");
        JCToponLocalInterAgent interAgent = new JCToponLocalInterAgent("never1", "never1", "", JCChannel.CHANNEL_TOPON);
        interAgent.setChannelInterEventListener(inter);
        interAgent.show();
        EventLog reward = new EventLog("reward");
        PluginRewardVideoAgent<String> rewardAgent = JCToponRewardVideoTestAgents.agent("never2");
        rewardAgent.setChannelRewardVideoEventListener(reward);
        rewardAgent.show();
        // A single step delivers both failure replies to their own logs.
        androidStandIn.step();
        assertEquals(asList("show failure 10001"), inter.events);
        assertEquals(asList("show failure 10001"), reward.events);
    }
}
