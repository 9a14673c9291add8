/*
 * Supplies the auth flow fragment's view model through the javax.inject Provider interface. Every
 * id, 0 to 4 and any other value, leads to the same getViewModel call on the stored fragment, so
 * the id does not change the result.
 */
package com.privovik.squire.screens.auth_flow.flow;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFlowFragmentProvider implements Provider {
    public final int id;
    public final AuthFlowFragment fragment;

    public AuthFlowFragmentProvider(AuthFlowFragment authFlowFragment, int i) {
        this.id = i;
        this.fragment = authFlowFragment;
    }

    @Override
    public final Object get() {
        // Each get call asks the fragment again instead of caching; the result is returned as
        // Object because the Provider is raw.
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
            case 2:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
            case 3:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
        }
    }
}
