/*
 * Provider that, on each get() call, returns the flow fragment's view model read from its
 * viewModel holder and cast to BookingChooseLocationFlowViewModel.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.flow;

import javax.inject.Provider;

import lr.Intrinsics;

public final class BookingChooseLocationFlowViewModelProvider implements Provider {
    public final int variant;
    public final BookingChooseLocationFlowFragment fragment;

    public BookingChooseLocationFlowViewModelProvider(BookingChooseLocationFlowFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Both branches read the same holder, so variant 0 and every other value yield the same
        // view model; the variant changes nothing in the result.
        switch (this.variant) {
            case 0: {
                BookingChooseLocationFlowFragment fragment = this.fragment;
                Intrinsics.J(fragment, "$fragment");
                return (BookingChooseLocationFlowViewModel) fragment.viewModel.getValue();
            }
            default: {
                BookingChooseLocationFlowFragment fragment = this.fragment;
                Intrinsics.J(fragment, "$fragment");
                return (BookingChooseLocationFlowViewModel) fragment.viewModel.getValue();
            }
        }
    }
}
