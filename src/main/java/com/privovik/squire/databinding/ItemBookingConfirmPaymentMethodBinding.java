/*
 * Wraps one payment-method row of the confirmation screen with an icon, a title and two more
 * images, edit and checkmark. inflate builds the row using parent only for layout params, adds it
 * when attachToParent is true, and hands it to bind. bind resolves the four children by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_payment_method. */
public final class ItemBookingConfirmPaymentMethodBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView title;
    /**
     * Required like the other fields: a layout lacking this ID makes bind throw.
     */
    public final ImageView edit;
    /**
     * Also required; bind checks it last, so it is reported only when the other three were found.
     */
    public final ImageView checkmark;

    public ItemBookingConfirmPaymentMethodBinding(View rootView, ImageView icon, TextView title, ImageView edit, ImageView checkmark) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.edit = edit;
        this.checkmark = checkmark;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_payment_method, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingConfirmPaymentMethodBinding bind(View view) {
        // Lookup order decides which ID the error names when several are absent: icon is reported
        // before title, edit and checkmark.
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) throw missing(view, R.id.icon);
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        ImageView edit = ViewBindings.findChildViewById(view, R.id.edit);
        if (edit == null) throw missing(view, R.id.edit);
        ImageView checkmark = ViewBindings.findChildViewById(view, R.id.checkmark);
        if (checkmark == null) throw missing(view, R.id.checkmark);
        // The root is passed as a plain View with no cast, so its layout type does not matter.
        return new ItemBookingConfirmPaymentMethodBinding(view, icon, title, edit, checkmark);
    }

    /**
     * Returns the exception for the caller to throw, with the resource name of the absent ID in
     * the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
