/*
 * Wraps the contact-info card on the booking confirmation screen: a background view plus
 * full-name, phone and email text views under a root kept as a plain View. inflate creates the
 * layout and passes it to bind. bind requires all four children and checks them in the order card
 * background, full name, phone, email, throwing at the first absent one.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_contact_info. */
public final class ItemBookingConfirmContactInfoBinding implements ViewBinding {
    private final View rootView;
    /**
     * Typed as a plain View, so any view type at this ID satisfies the lookup.
     */
    public final View cardBackground;
    public final TextView fullName;
    public final TextView phone;
    public final TextView email;

    public ItemBookingConfirmContactInfoBinding(View rootView, View cardBackground, TextView fullName, TextView phone, TextView email) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.fullName = fullName;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmContactInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_contact_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is not cast, so its type is never checked here; only the four child IDs are.
     */
    public static ItemBookingConfirmContactInfoBinding bind(View view) {
        View cardBackground = ViewBindings.findChildViewById(view, R.id.cardBackground);
        if (cardBackground == null) throw missing(view, R.id.cardBackground);
        TextView fullName = ViewBindings.findChildViewById(view, R.id.fullName);
        if (fullName == null) throw missing(view, R.id.fullName);
        TextView phone = ViewBindings.findChildViewById(view, R.id.phone);
        if (phone == null) throw missing(view, R.id.phone);
        TextView email = ViewBindings.findChildViewById(view, R.id.email);
        if (email == null) throw missing(view, R.id.email);
        // The argument view becomes rootView unchanged.
        return new ItemBookingConfirmContactInfoBinding(view, cardBackground, fullName, phone, email);
    }

    /**
     * Only reached on the failure path, so the resource-name lookup costs nothing when all
     * children are present.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
