/*
 * The adid is passed as both of the first two constructor arguments, with an empty third, on the
 * TopOn channel.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import com.elvoria.base.api.JCChannel;

/**
 * Makes a reward video agent, as a load reply would, for an adid of the test's choice.
 */
public class JCToponRewardVideoTestAgents {

    public static JCToponLocalRewardVideoAgent agent(String adid) {
        return new JCToponLocalRewardVideoAgent(adid, adid, "", JCChannel.CHANNEL_TOPON);
    }
}
