/*
 * Adapts a RootFlowFragment to javax.inject.Provider, so code that asks for a RootFlowViewModel
 * provider receives whatever the fragment's getViewModel returns. The int given at construction
 * only selects a branch of the switch in get(). Every branch, the default included, does the same
 * null check and delegation.
 */
package com.privovik.squire.screens.root;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RootFlowFragmentProvider implements Provider<RootFlowViewModel> {
    /**
     * Any int works: values other than 0 to 5, negatives included, fall to the default branch,
     * which acts like the rest.
     */
    public final int classId;
    public final RootFlowFragment fragment;

    /**
     * Both arguments are stored unchecked, so a null fragment is only detected later, when get()
     * runs.
     */
    public RootFlowFragmentProvider(RootFlowFragment rootFlowFragment, int i) {
        this.classId = i;
        this.fragment = rootFlowFragment;
    }

    // Every variant provides the fragment's view model.
    @Override // javax.inject.Provider
    public final RootFlowViewModel get() {
        switch (this.classId) {
            case 0:
                RootFlowFragment rootFlowFragment = this.fragment;
                // The null check runs on every get() call, so a provider built with a null
                // fragment throws here rather than at construction.
                Intrinsics.checkNotNullParameter(rootFlowFragment, "$fragment");
                // Nothing is cached in the provider, so each call asks the fragment again.
                return rootFlowFragment.getViewModel();
            case 1:
                RootFlowFragment rootFlowFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment2, "$fragment");
                return rootFlowFragment2.getViewModel();
            case 2:
                RootFlowFragment rootFlowFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment3, "$fragment");
                return rootFlowFragment3.getViewModel();
            case 3:
                RootFlowFragment rootFlowFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment4, "$fragment");
                return rootFlowFragment4.getViewModel();
            case 4:
                RootFlowFragment rootFlowFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment5, "$fragment");
                return rootFlowFragment5.getViewModel();
            case 5:
                RootFlowFragment rootFlowFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment6, "$fragment");
                return rootFlowFragment6.getViewModel();
            default:
                RootFlowFragment rootFlowFragment7 = this.fragment;
                Intrinsics.checkNotNullParameter(rootFlowFragment7, "$fragment");
                return rootFlowFragment7.getViewModel();
        }
    }
}
