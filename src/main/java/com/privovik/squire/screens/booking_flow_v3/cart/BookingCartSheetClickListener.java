/*
 * Turns taps in the booking cart bottom sheet into cart messages for the fragment's dispatcher.
 * The id fixed at construction picks the message: 0 deletes the cart, 1 asks to select a time, 2
 * asks for the next available time, 3 confirms, and 4 or any other value, negative ones included,
 * requests payment. The clicked view is ignored, so one listener class serves several buttons by
 * id alone.
 */
package com.privovik.squire.screens.booking_flow_v3.cart;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BookingCartSheetClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int id;
    public final BookingCartBottomSheetFragment fragment;

    public BookingCartSheetClickListener(BookingCartBottomSheetFragment bookingCartBottomSheetFragment, int i) {
        this.id = i;
        this.fragment = bookingCartBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        BookingCartBottomSheetFragment bookingCartBottomSheetFragment = this.fragment;
        switch (i) {
            case 0:
                BookingCartBottomSheetFragment.Companion companion = BookingCartBottomSheetFragment.Companion;
                // Throws before dispatching if the constructor received a null fragment.
                Intrinsics.checkNotNullParameter(bookingCartBottomSheetFragment, "this$0");
                // Every branch builds a new message stamped with the click time. No
                // message carries data taken from the clicked view.
                bookingCartBottomSheetFragment.dispatchMessage(new BookingCart.Msg.OnDeleteCart());
                return;
            case 1:
                BookingCartBottomSheetFragment.Companion companion2 = BookingCartBottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartBottomSheetFragment, "this$0");
                // A new message object is created on every tap, so repeated taps send separate
                // instances rather than one shared object.
                bookingCartBottomSheetFragment.dispatchMessage(new BookingCart.Msg.OnSelectTimeClicked());
                return;
            case 2:
                BookingCartBottomSheetFragment.Companion companion3 = BookingCartBottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartBottomSheetFragment, "this$0");
                // Differs from id 1 only in the message type; neither message is given any value
                // from the view.
                bookingCartBottomSheetFragment.dispatchMessage(new BookingCart.Msg.OnSelectNextAvailableTimeClicked());
                return;
            case 3:
                BookingCartBottomSheetFragment.Companion companion4 = BookingCartBottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartBottomSheetFragment, "this$0");
                bookingCartBottomSheetFragment.dispatchMessage(new BookingCart.Msg.OnConfirmationClicked());
                return;
            // The default branch covers id 4 and every unexpected id, so a wrong id sends
            // OnPaymentClicked instead of failing.
            default:
                BookingCartBottomSheetFragment.Companion companion5 = BookingCartBottomSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingCartBottomSheetFragment, "this$0");
                bookingCartBottomSheetFragment.dispatchMessage(new BookingCart.Msg.OnPaymentClicked());
                return;
        }
    }
}
