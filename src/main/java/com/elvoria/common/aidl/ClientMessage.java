/*
 * A mutable pair of a code and an optional payload. LocalClient builds one for every reply, and
 * toString feeds its error log.
 */
package com.elvoria.common.aidl;

/**
 * A reply from the ad process to the game's process: a code and its payload.
 */
public class ClientMessage {

    public int what;
    public String msg;

    public ClientMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ClientMessage{what=" + what + ", msg=" + msg + "}";
    }
}
