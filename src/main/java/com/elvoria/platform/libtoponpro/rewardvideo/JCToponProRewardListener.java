/*
 * Lets the remote show logic tell its host screen that the ad ended.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

public interface JCToponProRewardListener {
    void onClose();
}
