/*
 * Binds the add-guest banner layout and exposes its one Button. Only bind exists: it takes an
 * already inflated root of any View type and finds add_guest_button beneath it. It throws a
 * NullPointerException naming that ID when the button is absent.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_v2_add_guest_banner. */
public final class ItemBookingCartV2AddGuestBannerBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.Button addGuestButton;

    public ItemBookingCartV2AddGuestBannerBinding(View rootView, android.widget.Button addGuestButton) {
        this.rootView = rootView;
        this.addGuestButton = addGuestButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingCartV2AddGuestBannerBinding bind(View view) {
        // The lookup is generic, so if the view with this ID is not a Button, the failure is a
        // ClassCastException at this assignment rather than at the null check.
        android.widget.Button addGuestButton = ViewBindings.findChildViewById(view, R.id.add_guest_button);
        if (addGuestButton == null) throw missing(view, R.id.add_guest_button);
        return new ItemBookingCartV2AddGuestBannerBinding(view, addGuestButton);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
