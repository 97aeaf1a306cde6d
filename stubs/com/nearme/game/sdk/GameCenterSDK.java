package com.nearme.game.sdk;

import android.util.Log;

/**
 * Stand-in for the game centre SDK: the leisure-subject jump is only logged, as there is no game
 * centre app to open here.
 */
public class GameCenterSDK {

    public static final String TAG = "GameCenterSDK";

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }
}
