/*
 * Starts a plug-in from a content provider. onCreate first lets the subclass register its router
 * service and fill the two adapter fields. It then passes the application to the application
 * adapter and listens for every activity creation. Each creation posts a check to the main thread,
 * and the activity adapter's onCreate runs only for the activity that SDKContext reports as main.
 */
package com.elvoria.router.provider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvoria.common.framework.NoDataContentProvider;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.framework.SimpleActivityLifecycleCallbacks;
import com.elvoria.common.task.SDKTask;
import com.elvoria.router.lifecycle.ActivityLifecycleAdapter;
import com.elvoria.router.lifecycle.ApplicationLifecycleAdapter;

/**
 * A plug-in's start in the game's process: Android creates the provider declared in the manifest
 * when the process starts, before any activity. It hands the application to the plug-in's
 * application adapter, and calls its activity adapter's onCreate once the game's main activity
 * (the one given to SDKContext.init) has been created.
 */
public abstract class JCRouterProvider extends NoDataContentProvider {

    protected ApplicationLifecycleAdapter applicationLifecycleInterface;
    protected ActivityLifecycleAdapter activityLifecycleInterface;

    public abstract void registerRouterService();

    public abstract void registerApplication();

    public abstract void registerActivity();

    @Override
    public boolean onCreate() {
        // Order matters: the register calls must set applicationLifecycleInterface and
        // activityLifecycleInterface before they are read below; either may stay null, and a null
        // one skips its hook.
        registerRouterService();
        registerApplication();
        registerActivity();
        Application application = (Application) getContext().getApplicationContext();
        if (applicationLifecycleInterface != null) {
            applicationLifecycleInterface.onCreate(application);
        }
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Posted, so the activity's own onCreate, which calls SDKContext.init, has finished.
                SDKTask.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compared by identity: any other activity, or one created before
                        // SDKContext was given a main activity, is ignored; the created activity's
                        // own bundle is passed on.
                        if (activityLifecycleInterface != null && activity == SDKContext.getInstance().getELVORIAMainActivity()) {
                            activityLifecycleInterface.onCreate(savedInstanceState);
                        }
                    }
                });
            }
        });
        return true;
    }
}
