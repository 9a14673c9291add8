/*
 * Binds an available-service item whose root view is itself a ServiceWidget, so the binding holds
 * just that widget and needs no child lookups. inflate builds the view and passes it to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_service_available_service. */
public final class ItemBookingChooseServiceAvailableServiceBinding implements ViewBinding {
    private final ServiceWidget rootView;

    public ItemBookingChooseServiceAvailableServiceBinding(ServiceWidget rootView) {
        this.rootView = rootView;
    }

    @Override
    public ServiceWidget getRoot() {
        return rootView;
    }

    public static ItemBookingChooseServiceAvailableServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_service_available_service, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseServiceAvailableServiceBinding bind(View view) {
        // Any view that is not a ServiceWidget fails here with ClassCastException, because nothing
        // else is checked before the binding is built.
        ServiceWidget rootView = (ServiceWidget) view;
        return new ItemBookingChooseServiceAvailableServiceBinding(rootView);
    }
}
