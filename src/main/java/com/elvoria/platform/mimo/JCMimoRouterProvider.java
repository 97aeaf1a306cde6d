/*
 * Registers the MIMO application and activity lifecycle adapters as singletons with the router; no
 * router services are registered.
 */
package com.elvoria.platform.mimo;

import com.elvoria.router.provider.JCRouterProvider;

public class JCMimoRouterProvider extends JCRouterProvider {

    @Override
    public void registerRouterService() {
    }

    @Override
    public void registerApplication() {
        this.applicationLifecycleInterface = JCMimoApplicationAdapter.getInstance();
    }

    @Override
    public void registerActivity() {
        this.activityLifecycleInterface = JCMimoActivityAdapter.getInstance();
    }
}
