package com.elvoria.platform.libtoponpro.inter;

/**
 * <p>
 * Topon插屏广告展示的关闭Listener
 * </p>
 */
public interface JCToponProInterListener {

    /**
     * Called when the interstitial closes, and also when show finds no ad for the adid.
     */
    void onClose();
}
