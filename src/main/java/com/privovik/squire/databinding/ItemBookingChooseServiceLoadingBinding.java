/*
 * Binds a service loading item whose only exposed view is its FrameLayout root. bind looks up no
 * children, so any inner content of the layout stays unreachable through this binding.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_service_loading. */
public final class ItemBookingChooseServiceLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public ItemBookingChooseServiceLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseServiceLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_service_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseServiceLoadingBinding bind(View view) {
        // Only this cast can fail, with ClassCastException if the view is not a FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        return new ItemBookingChooseServiceLoadingBinding(rootView);
    }
}
