/*
 * Holds the game's application, main activity and the activity resumed last in one static
 * instance. init sets the main activity and the top activity together and registers the resume
 * tracker with the application. After that, each activity resumed in that application becomes the
 * top activity.
 */
package com.elvoria.common.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The game's process: its application, the game's main activity and the last resumed activity.
 */
public class SDKContext {

    private static final SDKContext INSTANCE = new SDKContext();

    private Application mApplication;
    private Activity mMainActivity;
    private Activity mTaskTopActivity;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the game from its main activity's onCreate.
     */
    public void init(Activity mainActivity) {
        mMainActivity = mainActivity;
        mTaskTopActivity = mainActivity;
        Application application = mainActivity.getApplication();
        // Comparing with the stored application keeps a second init from registering the tracker
        // twice; until init runs, getContext and getApplication return null.
        if (mApplication != application) {
            mApplication = application;
            application.registerActivityLifecycleCallbacks(mTopActivityTracker);
        }
    }

    public Context getContext() {
        return mApplication;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Activity getELVORIAMainActivity() {
        return mMainActivity;
    }

    public Activity getTaskTopActivity() {
        return mTaskTopActivity;
    }

    private final Application.ActivityLifecycleCallbacks mTopActivityTracker = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            mTaskTopActivity = activity;
        }
    };
}
