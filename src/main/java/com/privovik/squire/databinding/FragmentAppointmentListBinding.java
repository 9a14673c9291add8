/*
 * Binds the appointment list layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the list, the empty-state text and the
 * booking button by ID, and throws as soon as one is absent. The root must be a LinearLayout, and
 * a built binding always holds non-null references to all three children.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_appointment_list. */
public final class FragmentAppointmentListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireRecyclerView list;
    public final TextView emptyView;
    public final PrimaryButton bookNewAppointment;

    public FragmentAppointmentListBinding(LinearLayout rootView, SquireRecyclerView list, TextView emptyView, PrimaryButton bookNewAppointment) {
        this.rootView = rootView;
        this.list = list;
        this.emptyView = emptyView;
        this.bookNewAppointment = bookNewAppointment;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the inflated root, not the parent, comes back to bind;
     * when attachToParent is true the root is added afterwards, and a null parent then throws
     * NullPointerException.
     */
    public static FragmentAppointmentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in field order, so when several IDs are absent only the first one is reported.
     */
    public static FragmentAppointmentListBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        SquireRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) throw missing(view, R.id.list);
        TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
        if (emptyView == null) throw missing(view, R.id.emptyView);
        PrimaryButton bookNewAppointment = ViewBindings.findChildViewById(rootView, R.id.bookNewAppointment);
        if (bookNewAppointment == null) throw missing(view, R.id.bookNewAppointment);
        return new FragmentAppointmentListBinding(rootView, list, emptyView, bookNewAppointment);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
