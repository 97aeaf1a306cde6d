/*
 * Works in two processes. In the game's process it counts started activities, and when the count
 * rises from zero after the app went to the background, it sends code 100 through LocalClient. In
 * the ad process it remembers the last resumed activity, so tryToBackFrontLastActivity can reorder
 * it to the front. Each init stores the application it registered with and returns early when
 * given the same one, so its callbacks are registered once. initLocalAppLifecycle needs
 * SDKContext.init to have run first.
 */
package com.elvoria.platform.libtoponpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.framework.SimpleActivityLifecycleCallbacks;

import java.lang.ref.WeakReference;

/**
 * Brings the ad process's last activity back to the front when the game comes back to the
 * foreground: the game's process sends code 100, and the router in the ad process answers it.
 */
public class JCToponActivityManager {

    private static Application sLocalApplication;
    private static Application sRemoteApplication;
    private static WeakReference<Activity> sLastRemoteActivity;

    /**
     * Game's process, once: sends code 100 each time the app comes back to the foreground.
     */
    public static void initLocalAppLifecycle() {
        Application application = SDKContext.getInstance().getApplication();
        // Before SDKContext.init the application is null and nothing is registered, so a later
        // call can still register.
        if (application == null || application == sLocalApplication) {
            return;
        }
        sLocalApplication = application;
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            private int mStartedCount;
            private boolean mInBackground;

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first start after every counted activity stopped sends the message; the
                // first start after registering sends nothing, because mInBackground begins false.
                if (mStartedCount++ == 0 && mInBackground) {
                    mInBackground = false;
                    LocalClient.sendMessage(activity, 100);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Activities started before this was registered were not counted.
                if (mStartedCount > 0) {
                    mStartedCount--;
                }
                // Recomputed on every stop, so it is true only while no counted activity is
                // started.
                mInBackground = mStartedCount == 0;
            }
        });
    }

    /**
     * Ad process, once: keeps that process's last resumed activity.
     */
    public static void initRemoteActivityLifecycle(Application application) {
        if (application == sRemoteApplication) {
            return;
        }
        sRemoteApplication = application;
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Held weakly, so this reference does not keep a finished activity from being
                // collected.
                sLastRemoteActivity = new WeakReference<>(activity);
            }
        });
    }

    /**
     * Ad process: brings the last resumed activity back to the front if it is still alive.
     */
    public static void tryToBackFrontLastActivity() {
        Activity activity = sLastRemoteActivity == null ? null : sLastRemoteActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        // REORDER_TO_FRONT brings an existing instance of that activity class forward in its task
        // instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
