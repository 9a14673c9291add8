/*
 * Binds a LinearLayout row whose only looked-up child is a ShimmerFrameLayout named shimmer.
 * inflate builds the tree and calls bind, which finds shimmer by ID or throws.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_appointment_list_loading. */
public final class ItemAppointmentListLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ShimmerFrameLayout shimmer;

    public ItemAppointmentListLoadingBinding(LinearLayout rootView, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAppointmentListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appointment_list_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Only one child is resolved; the root cast comes first, so a wrong root type fails before
     * shimmer is looked up.
     */
    public static ItemAppointmentListLoadingBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw missing(view, R.id.shimmer);
        return new ItemAppointmentListLoadingBinding(rootView, shimmer);
    }

    /**
     * Shared exception factory for bind; it resolves the ID to its resource name so the message
     * identifies shimmer.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
