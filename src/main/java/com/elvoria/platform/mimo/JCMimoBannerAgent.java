/*
 * Shows a loaded Mimo banner. The agent holds the banner and a container that the adapter sets,
 * adds the container to the activity if it has no parent yet, and forwards the banner's show and
 * click events to the event listener.
 */
package com.elvoria.platform.mimo;

import android.app.Activity;
import android.widget.FrameLayout;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginBannerAgent;
import com.elvoria.common.utils.CommonLogUtil;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

/**
 * Wraps a loaded banner and the container it shows in, which the adapter shares among its agents.
 */
public class JCMimoBannerAgent extends PluginBannerAgent<MMBannerAd> {

    private FrameLayout mContainer;

    JCMimoBannerAgent(MMBannerAd pAgent, String adid, JCChannel channel) {
        super(pAgent);
        setAdid(adid);
        setJCChannel(channel);
    }

    /**
     * show reads this container, so it has to be set before show is called.
     */
    public void setContainer(FrameLayout pContainer) {
        mContainer = pContainer;
    }

    @Override
    public boolean isReady() {
        return mAgent != null;
    }

    /**
     * Puts the container on the activity the first time, then shows the banner in it.
     */
    @Override
    public void show(Activity activity) {
        // A container that already has a parent is on screen, possibly placed there for another
        // agent, so it is not added again; a new one is added with its own layout params.
        if (mContainer.getParent() == null) {
            activity.addContentView(mContainer, mContainer.getLayoutParams());
        }
        mAgent.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad banner show.");
                // Events are dropped when no event listener has been set.
                if (mChannelBannerEventListener != null) {
                    mChannelBannerEventListener.sendChannelShowSuccess(JCMimoBannerAgent.this);
                }
            }

            @Override
            public void onAdClick() {
                CommonLogUtil.i(JCMimoAdHelper.LOGGER, "mimo ad banner click.");
                if (mChannelBannerEventListener != null) {
                    mChannelBannerEventListener.sendChannelClick(JCMimoBannerAgent.this);
                }
            }
        });
    }
}
