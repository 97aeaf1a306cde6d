/*
 * Passes each incoming call to the callback that the subclass supplies in registerRouterService,
 * which onCreate hands to RemoteCallbackHandler. Every call carries its code in extras under
 * KEY_WHAT, and METHOD_MSG also carries a payload in arg.
 */
package com.elvoria.common.aidl.router;

import android.os.Bundle;

import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.NoDataContentProvider;

/**
 * The ad process's end of the messaging. Declared in the manifest with the ad process and
 * AUTHORITY; LocalClient reaches it through ContentResolver.call, which also starts that process.
 */
public abstract class RemoteProvider extends NoDataContentProvider {

    public static final String AUTHORITY = "com.elvoria.common.aidl.router";
    public static final String METHOD_MSG = "msg";
    public static final String METHOD_WHAT = "what";
    public static final String KEY_WHAT = "what";

    public abstract RemoteCallbackHandler.Callback registerRouterService();

    @Override
    public boolean onCreate() {
        RemoteCallbackHandler.getInstance().init(getContext(), registerRouterService());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        RemoteCallbackHandler.Callback callback = RemoteCallbackHandler.getInstance().getCallback();
        // Missing extras give code 0, and so does a Bundle without KEY_WHAT, since getInt returns
        // 0 for an absent key.
        int what = extras == null ? 0 : extras.getInt(KEY_WHAT);
        if (METHOD_MSG.equals(method)) {
            callback.receive(new RemoteMessage(what, arg));
        } else if (METHOD_WHAT.equals(method)) {
            callback.receive(what);
        }
        // Any other method name is ignored, and the caller always gets null back.
        return null;
    }
}
