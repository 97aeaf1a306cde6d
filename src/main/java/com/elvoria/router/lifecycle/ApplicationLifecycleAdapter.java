/*
 * Base hook whose onCreate does nothing until a subclass overrides it.
 */
package com.elvoria.router.lifecycle;

import android.app.Application;

/**
 * A plug-in's hook on the application. JCRouterProvider calls onCreate when the process starts.
 */
public abstract class ApplicationLifecycleAdapter {

    public void onCreate(Application application) {
    }
}
