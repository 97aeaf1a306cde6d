package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK's ad info: which ad an event is about.
 */
public class ATAdInfo {

    public final String adid;

    public ATAdInfo(String adid) {
        this.adid = adid;
    }
}
