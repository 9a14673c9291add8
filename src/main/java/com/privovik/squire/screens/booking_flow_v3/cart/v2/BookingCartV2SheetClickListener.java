/*
 * Maps taps in the second cart bottom sheet to BookingCartV2 messages sent through the fragment's
 * dispatcher. The constructor id chooses the message: 0 deletes the cart, 1 is a tap on the
 * minimized cart, 2 asks to minimize it, 3 opens time choice, 4 asks for the next available time,
 * and 5 or any other id requests payment. Every message is built fresh with the same fixed
 * arguments, so nothing from the tapped view reaches the view model.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BookingCartV2SheetClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int id;
    /**
     * The fragment whose dispatchMessage receives each message; a null value is rejected at click
     * time, not at construction.
     */
    public final BookingCartV2BottomSheetFragment fragment;

    public BookingCartV2SheetClickListener(BookingCartV2BottomSheetFragment bookingCartV2BottomSheetFragment, int i) {
        this.id = i;
        this.fragment = bookingCartV2BottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        BookingCartV2BottomSheetFragment bookingCartV2BottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                BookingCartV2BottomSheetFragment.Companion companion = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                // Each branch passes the literal arguments 0L, 1 and null, so two taps on the same
                // button yield messages built from equal arguments.
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnDeleteCart(0L, 1, null));
                return;
            case 1:
                BookingCartV2BottomSheetFragment.Companion companion2 = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                // Id 1 sends OnMinimizedCartClicked and id 2 sends OnMinimizeCartClicked; the
                // names differ by two letters, so check the id when wiring buttons.
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnMinimizedCartClicked(0L, 1, null));
                return;
            case 2:
                BookingCartV2BottomSheetFragment.Companion companion3 = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnMinimizeCartClicked(0L, 1, null));
                return;
            case 3:
                BookingCartV2BottomSheetFragment.Companion companion4 = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnChooseTimeClicked(0L, 1, null));
                return;
            case 4:
                BookingCartV2BottomSheetFragment.Companion companion5 = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnSelectNextAvailableTimeClicked(0L, 1, null));
                return;
            // Default covers id 5 and any value outside 0 to 4, negative ones included.
            default:
                BookingCartV2BottomSheetFragment.Companion companion6 = BookingCartV2BottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
                bookingCartV2BottomSheetFragment.dispatchMessage(new BookingCartV2.Msg.OnPaymentClicked(0L, 1, null));
                return;
        }
    }
}
