/*
 * Binds a merge-style tip layout whose title, percentage, currency, input and confirm views are
 * added directly into a caller's parent. inflate always attaches, then binds against the parent
 * itself, so getRoot returns that parent rather than a layout root. bind checks the five IDs in
 * field order and throws a NullPointerException naming the first one that is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_v2_tip_custom (a merge layout: its views go straight into the parent). */
public final class ItemBookingCartV2TipCustomBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView percentage;
    public final TextView currency;
    public final EditText input;
    public final MaterialButton confirm;

    public ItemBookingCartV2TipCustomBinding(View rootView, TextView title, TextView percentage, TextView currency, EditText input, MaterialButton confirm) {
        this.rootView = rootView;
        this.title = title;
        this.percentage = percentage;
        this.currency = currency;
        this.input = input;
        this.confirm = confirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null, since it is both the inflation target and the view bind searches.
     * Running this twice on the same parent adds a second set of views, and the lookups then
     * return the first match they reach.
     */
    public static ItemBookingCartV2TipCustomBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.item_booking_cart_v2_tip_custom, parent);
        // The value inflate returns is ignored: with a non-null parent it is the parent itself,
        // which is what bind receives here anyway.
        return bind(parent);
    }

    /**
     * Expects the parent that received the merged views; the first lookup fails if it is handed a
     * view without these IDs.
     */
    public static ItemBookingCartV2TipCustomBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.tip_v2_title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_title));
        TextView percentage = ViewBindings.findChildViewById(view, R.id.tip_v2_percentage);
        if (percentage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_percentage));
        TextView currency = ViewBindings.findChildViewById(view, R.id.tip_v2_currency);
        if (currency == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_currency));
        EditText input = ViewBindings.findChildViewById(view, R.id.tip_v2_input);
        if (input == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_input));
        // confirm is a MaterialButton, so a view of another type under this ID fails with
        // ClassCastException at this assignment.
        MaterialButton confirm = ViewBindings.findChildViewById(view, R.id.tip_v2_confirm);
        if (confirm == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_confirm));
        return new ItemBookingCartV2TipCustomBinding(view, title, percentage, currency, input, confirm);
    }
}
