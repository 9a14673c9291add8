/*
 * Wraps a time-list row whose root is a bordered card layout holding a LinearLayout, an icon and a
 * text. bind casts the given view to the card type and reuses it as the card field. It then
 * resolves container, icon and text by ID in that order, throwing through missing at the first one
 * not found. inflate funnels through the same bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.widgets.CardBorderLayout;

/** View binding of R.layout.item_booking_choose_time_times_item_working. */
public final class ItemBookingChooseTimeTimesItemWorkingBinding implements ViewBinding {
    private final CardBorderLayout rootView;
    /**
     * The same instance as rootView whenever the binding comes from bind.
     */
    public final CardBorderLayout card;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView text;

    /**
     * The public constructor neither checks for null nor requires card to equal rootView; only
     * bind guarantees both.
     */
    public ItemBookingChooseTimeTimesItemWorkingBinding(CardBorderLayout rootView, CardBorderLayout card, LinearLayout container, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public CardBorderLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeTimesItemWorkingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_time_times_item_working, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeTimesItemWorkingBinding bind(View view) {
        // Throws ClassCastException here if the inflated root is not the card layout type.
        CardBorderLayout rootView = (CardBorderLayout) view;
        CardBorderLayout card = rootView;
        // A view of another type at this ID fails with ClassCastException on assignment rather
        // than with the missing-view exception.
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw missing(view, R.id.container);
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw missing(view, R.id.icon);
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) throw missing(view, R.id.text);
        return new ItemBookingChooseTimeTimesItemWorkingBinding(rootView, card, container, icon, text);
    }

    /**
     * The message is built from the resource name of the ID, so it says which child the layout
     * lacked.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
