package com.privovik.common.presentation.fragments;

import com.privovik.common.globalerror.GlobalErrorManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick member injector of EffektFragment: sets its @Inject field from the scope.
 */
public final class EffektFragment__MemberInjector implements MemberInjector<EffektFragment> {

    @Override
    public void inject(EffektFragment target, Scope scope) {
        target.globalErrorManager = scope.getInstance(GlobalErrorManager.class);
    }
}
