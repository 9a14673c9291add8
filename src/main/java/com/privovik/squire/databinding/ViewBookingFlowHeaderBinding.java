/*
 * Binds the booking flow's app bar layout, whose only required child is an included toolbar layout
 * that ViewBookingFlowToolbarBinding binds in turn. bind finds that child by id as a plain View
 * and delegates to it. The header binding is therefore created only when the toolbar's own four
 * children are present too.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.view_booking_flow_header. */
public final class ViewBookingFlowHeaderBinding implements ViewBinding {
    private final AppBarLayout rootView;
    public final ViewBookingFlowToolbarBinding toolbar;

    public ViewBookingFlowHeaderBinding(AppBarLayout rootView, ViewBookingFlowToolbarBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static ViewBookingFlowHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_booking_flow_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ViewBookingFlowHeaderBinding bind(View view) {
        AppBarLayout rootView = (AppBarLayout) view;
        // Found as a plain View because it is the root of the included toolbar layout;
        // ViewBookingFlowToolbarBinding.bind then casts it to MotionLayout and checks its
        // children.
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(view, R.id.toolbar);
        return new ViewBookingFlowHeaderBinding(rootView, ViewBookingFlowToolbarBinding.bind(toolbar));
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
