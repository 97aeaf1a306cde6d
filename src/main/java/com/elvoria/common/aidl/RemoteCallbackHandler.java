/*
 * A single shared instance for the ad process. init stores the application context and the
 * router's callback. The post methods build a reply Intent with the what code, plus the msg for
 * postMsg, and broadcast it to this app's package only; LocalClient tells the two kinds apart by
 * whether the msg extra is there.
 */
package com.elvoria.common.aidl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The ad process's side: keeps that process's context and the router's callback, and sends
 * replies to the game's process as broadcasts to the app's own package, which LocalClient receives.
 */
public class RemoteCallbackHandler {

    public static final String ACTION_CLIENT_MESSAGE = "com.elvoria.common.aidl.CLIENT_MESSAGE";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_MSG = "msg";

    private static final RemoteCallbackHandler INSTANCE = new RemoteCallbackHandler();

    private Context mContext;
    private Callback mCallback;

    public static RemoteCallbackHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context pContext, Callback pCallback) {
        // Stores the application context rather than the caller's, so the singleton holds no
        // activity alive; init must run before any post or getter, since mContext starts null.
        mContext = pContext.getApplicationContext();
        mCallback = pCallback;
    }

    public Context getContext() {
        return mContext;
    }

    public Application getApplication() {
        return (Application) mContext;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void postMsg(ClientMessage pClientMessage) {
        Intent intent = newReply(pClientMessage.what);
        // Set even when msg is null, so the reply still counts as a message and not a bare code.
        intent.putExtra(EXTRA_MSG, pClientMessage.msg);
        mContext.sendBroadcast(intent);
    }

    public void postWhat(int pWhat) {
        mContext.sendBroadcast(newReply(pWhat));
    }

    private Intent newReply(int pWhat) {
        Intent intent = new Intent(ACTION_CLIENT_MESSAGE);
        // Delivery is limited to this app's own package, where LocalClient's receiver is
        // registered.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_WHAT, pWhat);
        return intent;
    }

    public interface Callback {

        void receive(RemoteMessage pRemoteMessage);

        void receive(int pWhat);
    }
}
