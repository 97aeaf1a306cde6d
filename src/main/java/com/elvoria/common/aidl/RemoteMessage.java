/*
 * Holds one code and its string payload as public, mutable fields, and toString prints both.
 */
package com.elvoria.common.aidl;

/**
 * A message from the game's process to the ad process: a code and its payload.
 */
public class RemoteMessage {

    public int what;
    public String msg;

    public RemoteMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RemoteMessage{what=" + what + ", msg=" + msg + "}";
    }
}
