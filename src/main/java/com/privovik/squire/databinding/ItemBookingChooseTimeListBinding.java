/*
 * Binds a time list item whose root is a SquireShimmerLayout wrapping a SquireRecyclerView.
 * inflate creates the tree and passes it to bind. bind casts the root and requires the recycler
 * view, throwing a NullPointerException naming its id when it is missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.item_booking_choose_time_list. */
public final class ItemBookingChooseTimeListBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;
    public final SquireRecyclerView recyclerView;

    public ItemBookingChooseTimeListBinding(SquireShimmerLayout rootView, SquireRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is only attached by the explicit addView below, and only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_booking_choose_time_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeListBinding bind(View view) {
        SquireShimmerLayout rootView = (SquireShimmerLayout) view;
        // The recycler view is searched for below the shimmer root, so the root cannot stand in
        // for it even if it carried the same id.
        SquireRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) throw missing(view, R.id.recyclerView);
        return new ItemBookingChooseTimeListBinding(rootView, recyclerView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
