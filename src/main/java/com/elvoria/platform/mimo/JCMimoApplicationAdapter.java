/*
 * Provides one instance of the Mimo application lifecycle adapter, which is created when
 * getInstance first touches the holder class.
 */
package com.elvoria.platform.mimo;

import com.elvoria.router.lifecycle.ApplicationLifecycleAdapter;

/**
 * Application lifecycle hook for the Mimo channel, held as one lazily created instance.
 */
public class JCMimoApplicationAdapter extends ApplicationLifecycleAdapter {

    private JCMimoApplicationAdapter() {
    }

    public static JCMimoApplicationAdapter getInstance() {
        return JCMimoApplicationAdapter.InnerSingletonHolder.instance;
    }

    private static class InnerSingletonHolder {
        /**
         * The holder class is initialized only on first access, so the instance is built then and
         * only once.
         */
        private static final JCMimoApplicationAdapter instance = new JCMimoApplicationAdapter();
    }
}
