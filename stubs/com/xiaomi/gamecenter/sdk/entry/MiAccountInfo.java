package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the game centre's signed-in account.
 */
public class MiAccountInfo {

    private final String mUid;

    public MiAccountInfo(String uid) {
        mUid = uid;
    }

    @Override
    public String toString() {
        return "MiAccountInfo{uid=" + mUid + "}";
    }
}
