/*
 * Binds a section title whose whole layout is a single TextView, so the root is the only view
 * exposed and bind performs no child lookups. inflate builds the view and hands it to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_service_addons_title. */
public final class ItemBookingChooseServiceAddonsTitleBinding implements ViewBinding {
    private final TextView rootView;

    public ItemBookingChooseServiceAddonsTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemBookingChooseServiceAddonsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_service_addons_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseServiceAddonsTitleBinding bind(View view) {
        // The only check is this cast, which throws ClassCastException if the view is not a
        // TextView; no NullPointerException path exists here.
        TextView rootView = (TextView) view;
        return new ItemBookingChooseServiceAddonsTitleBinding(rootView);
    }
}
