/*
 * Click listener for the about-location fragment, switching on variant: variant 0 runs the
 * fragment's back-button callback, and any other value dismisses the fragment and then stores a
 * new dismiss handler built from it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about;

import android.view.View;

import lr.Intrinsics;

public final class BookingAboutLocationClickListener implements View.OnClickListener {
    // Selects which action the click triggers.
    public final int variant;
    public final BookingAboutLocationFragment fragment;

    public BookingAboutLocationClickListener(BookingAboutLocationFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                BookingAboutLocationFragment fragment = this.fragment;
                BookingAboutLocationFragment.Companion companion = BookingAboutLocationFragment.Companion;
                Intrinsics.J(fragment, "this$0");
                // The callback is read from the fragment on each click, so a callback replaced
                // later is the one that runs.
                fragment.backButtonCallback.invoke();
                return;
            }
            default: {
                BookingAboutLocationFragment fragment = this.fragment;
                BookingAboutLocationFragment.Companion companion = BookingAboutLocationFragment.Companion;
                Intrinsics.J(fragment, "this$0");
                BookingAboutLocationFragment$onViewCreated$1$2$1 onDismiss = new BookingAboutLocationFragment$onViewCreated$1$2$1(fragment);
                fragment.dismiss();
                // The handler is assigned after dismiss() is called, so dismiss() itself still
                // sees the previous onDismiss value.
                fragment.onDismiss = onDismiss;
                return;
            }
        }
    }
}
