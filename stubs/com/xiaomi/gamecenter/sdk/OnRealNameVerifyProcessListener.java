package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the game centre's real-name verification listener.
 */
public interface OnRealNameVerifyProcessListener {

    void onSuccess();

    void closeProgress();

    void onFailure();
}
