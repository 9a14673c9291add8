/*
 * Handles a failed task on the splash screen by logging the exception and then letting the splash
 * flow continue through the listener in Splash.Deps.
 */
package com.privovik.splash;

import logging.Logger;

import tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int mode;
    public final Splash.Deps deps;

    public FailureHandler(Splash.Deps deps, int mode) {
        this.mode = mode;
        this.deps = deps;
    }

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception it) {
        int mode = this.mode;
        Splash.Deps deps = this.deps;
        // Mode 0 and all other values differ only in the logged message; both call proceed
        // afterwards.
        switch (mode) {
            case 0:
                Logger.instance.d("Update is not available at Google Play", it);
                deps.listener.proceed();
                return;
            default:
                Logger.instance.d("Can't start in-app-update", it);
                deps.listener.proceed();
                return;
        }
    }
}
