/*
 * Routes clicks on the barber Instagram info screen back to its fragment: an instance built with
 * id 0 closes the screen, and one built with any other id sends the shared OnInstagramInfoClicked
 * message to the fragment's message dispatcher.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BarberInstagramInfoClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int id;
    public final BookingChooseBarberInstagramInfoFragment fragment;

    public BarberInstagramInfoClickListener(BookingChooseBarberInstagramInfoFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        BookingChooseBarberInstagramInfoFragment fragment = this.fragment;
        switch (i) {
            case 0:
                BookingChooseBarberInstagramInfoFragment.Companion companion = BookingChooseBarberInstagramInfoFragment.Companion;
                // Throws before any action if the fragment passed to the constructor was null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            default:
                BookingChooseBarberInstagramInfoFragment.Companion companion2 = BookingChooseBarberInstagramInfoFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reached for every id except 0, including negative ones; the message is one
                // shared instance, not built per click.
                fragment.dispatchMessage(BookingChooseBarberInstagramInfo.Msg.OnInstagramInfoClicked.instance);
                return;
        }
    }
}
