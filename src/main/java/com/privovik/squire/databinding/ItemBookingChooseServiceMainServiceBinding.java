/*
 * Binds the main service item: a FrameLayout root wrapping a ServiceWidget, exposed as
 * selectedServiceView. inflate builds the tree and passes it to bind. bind casts the root and
 * requires that widget, throwing a NullPointerException naming the id if it is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_service_main_service. */
public final class ItemBookingChooseServiceMainServiceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ServiceWidget selectedServiceView;

    public ItemBookingChooseServiceMainServiceBinding(FrameLayout rootView, ServiceWidget selectedServiceView) {
        this.rootView = rootView;
        this.selectedServiceView = selectedServiceView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseServiceMainServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root. The conditional addView below does, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_booking_choose_service_main_service, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseServiceMainServiceBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // Unlike the available-service item, where the ServiceWidget is the root, here it is
        // looked up among the FrameLayout's descendants.
        ServiceWidget selectedServiceView = ViewBindings.findChildViewById(rootView, R.id.selectedServiceView);
        if (selectedServiceView == null) throw missing(view, R.id.selectedServiceView);
        return new ItemBookingChooseServiceMainServiceBinding(rootView, selectedServiceView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
