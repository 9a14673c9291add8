/*
 * Supplies the CardsFlowViewModel owned by a CardsFlowFragment to code that asks through
 * javax.inject.Provider, fetching it from the fragment on each get call rather than keeping its
 * own copy.
 */
package com.privovik.squire.screens.home.cards.flow;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class CardsFlowViewModelProvider implements Provider<CardsFlowViewModel> {
    // Selects which provider branch runs; both return the fragment's view model.
    public final int type;
    public final CardsFlowFragment fragment;

    @Override // javax.inject.Provider
    public final CardsFlowViewModel get() {
        switch (this.type) {
            case 0:
                // Throws before reaching the fragment if this provider was constructed with null.
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                // Both branches return the same object.
                return this.fragment.getViewModel();
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "$fragment");
                return this.fragment.getViewModel();
        }
    }

    public CardsFlowViewModelProvider(CardsFlowFragment cardsFlowFragment, int i) {
        this.type = i;
        this.fragment = cardsFlowFragment;
    }
}
