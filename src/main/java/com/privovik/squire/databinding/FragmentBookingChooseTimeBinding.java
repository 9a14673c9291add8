/*
 * Wraps a layout made of a single list view, so there are no children to look up. bind casts the
 * root to SquireRecyclerView and stores it twice, as rootView and as timesContent, so both fields
 * are one object. A root of another class fails with a ClassCastException. No missing-view
 * exception can arise, because no child is searched for.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_choose_time. */
public final class FragmentBookingChooseTimeBinding implements ViewBinding {
    private final View rootView;
    public final SquireRecyclerView timesContent;

    public FragmentBookingChooseTimeBinding(View rootView, SquireRecyclerView timesContent) {
        this.rootView = rootView;
        this.timesContent = timesContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_choose_time, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseTimeBinding bind(View view) {
        View rootView = view;
        // The root itself is the list, so the cast replaces the lookup and null check used by the
        // other bindings.
        SquireRecyclerView timesContent = (SquireRecyclerView) rootView;
        return new FragmentBookingChooseTimeBinding(rootView, timesContent);
    }
}
