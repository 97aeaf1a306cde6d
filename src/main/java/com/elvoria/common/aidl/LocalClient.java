/*
 * Carries messages from the game's process to the ad process and takes replies back. Outgoing,
 * call puts the what code in extras and passes any payload as the argument of ContentResolver.call
 * on RemoteProvider's URI; the payload's presence picks the method. Before each call it registers
 * RECEIVER on the application context, so replies have a receiver whichever sendMessage ran first.
 * Incoming, RECEIVER turns each reply into onReceiveWhat or onReceiveMsg on every callback in
 * CALLBACKS.
 */
package com.elvoria.common.aidl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.elvoria.common.aidl.router.RemoteProvider;
import com.elvoria.common.utils.CommonLogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's process's side: sends messages to the ad process's RemoteProvider and hands each
 * reply broadcast by RemoteCallbackHandler to every registered callback.
 */
public class LocalClient {

    private static final String TAG = "LocalClient";
    private static final Uri REMOTE_URI = Uri.parse("content://" + RemoteProvider.AUTHORITY);

    /**
     * Copy-on-write lets the receiver iterate while callbacks are added or removed, even from
     * inside a callback, without ConcurrentModificationException.
     */
    private static final List<Callback> CALLBACKS = new CopyOnWriteArrayList<>();

    /**
     * The application the reply receiver is registered on.
     */
    private static Context sReceiverContext;

    public static void sendMessage(Context pContext, RemoteMessage pRemoteMessage) {
        call(pContext, RemoteProvider.METHOD_MSG, pRemoteMessage.what, pRemoteMessage.msg);
    }

    /**
     * Sends a bare code, with no payload.
     */
    public static void sendMessage(Context pContext, int pWhat) {
        call(pContext, RemoteProvider.METHOD_WHAT, pWhat, null);
    }

    private static void call(Context pContext, String pMethod, int pWhat, String pMsg) {
        // Registered before the call goes out, so a reply to this very call already has a receiver
        // waiting.
        registerReceiver(pContext.getApplicationContext());
        Bundle extras = new Bundle();
        extras.putInt(RemoteProvider.KEY_WHAT, pWhat);
        pContext.getContentResolver().call(REMOTE_URI, pMethod, pMsg, extras);
    }

    private static synchronized void registerReceiver(Context pAppContext) {
        // The same application context registers only once; a different one registers the receiver
        // again. Synchronized so two threads cannot both register for the same context.
        if (sReceiverContext == pAppContext) {
            return;
        }
        sReceiverContext = pAppContext;
        IntentFilter filter = new IntentFilter(RemoteCallbackHandler.ACTION_CLIENT_MESSAGE);
        // From API 33 the flagged form is used; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pAppContext.registerReceiver(RECEIVER, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            pAppContext.registerReceiver(RECEIVER, filter);
        }
    }

    public static void registerCallback(Callback pCallback) {
        // Adding a callback that is already present does nothing, so each callback gets a reply
        // once.
        if (!CALLBACKS.contains(pCallback)) {
            CALLBACKS.add(pCallback);
        }
    }

    public static void unregisterCallback(Callback pCallback) {
        CALLBACKS.remove(pCallback);
    }

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reply with no what extra reads as 0.
            int what = intent.getIntExtra(RemoteCallbackHandler.EXTRA_WHAT, 0);
            // Bare means the reply had no msg extra, which is what postWhat sends. postMsg always
            // sets the extra, so a reply with a null msg still goes to onReceiveMsg.
            boolean bare = !intent.hasExtra(RemoteCallbackHandler.EXTRA_MSG);
            ClientMessage message = new ClientMessage(what, intent.getStringExtra(RemoteCallbackHandler.EXTRA_MSG));
            for (Callback callback : CALLBACKS) {
                // A failing callback is logged with the message and does not stop the ones after
                // it.
                try {
                    if (bare) {
                        callback.onReceiveWhat(what);
                    } else {
                        callback.onReceiveMsg(message);
                    }
                } catch (Exception e) {
                    CommonLogUtil.e(TAG, "callback failed on " + message + ": " + e);
                }
            }
        }
    };

    public interface Callback {

        void onReceiveWhat(int what) throws Exception;

        void onReceiveMsg(ClientMessage msg) throws Exception;
    }
}
