/*
 * Base hook whose onCreate does nothing unless overridden; getELVORIAMainActivity returns whatever
 * activity SDKContext currently holds as main.
 */
package com.elvoria.router.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.elvoria.common.framework.SDKContext;

/**
 * A plug-in's hook on the game's main activity. JCRouterProvider calls onCreate once that
 * activity has been created.
 */
public abstract class ActivityLifecycleAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }

    public Activity getELVORIAMainActivity() {
        return SDKContext.getInstance().getELVORIAMainActivity();
    }
}
