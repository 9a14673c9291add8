/*
 * Binds the appointments-limit banner layout to its one text view, appts_limit_text. Callers
 * inflate the layout and pass the root to bind, which accepts any View and performs the single
 * lookup. bind either returns the binding or throws a NullPointerException carrying the resource
 * name.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_v2_appts_limit_banner. */
public final class ItemBookingCartV2ApptsLimitBannerBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.TextView apptsLimitText;

    public ItemBookingCartV2ApptsLimitBannerBinding(View rootView, android.widget.TextView apptsLimitText) {
        this.rootView = rootView;
        this.apptsLimitText = apptsLimitText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingCartV2ApptsLimitBannerBinding bind(View view) {
        // The field is named apptsLimitText while the resource ID is appts_limit_text. Only this
        // line ties them together, so renaming one means updating this lookup too.
        android.widget.TextView apptsLimitText = ViewBindings.findChildViewById(view, R.id.appts_limit_text);
        if (apptsLimitText == null) throw missing(view, R.id.appts_limit_text);
        return new ItemBookingCartV2ApptsLimitBannerBinding(view, apptsLimitText);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
