/*
 * Binds the views of the home appointments layout. inflate inflates the layout and hands its root
 * to bind. bind casts that root to SwipeRefreshLayout, looks up five required children by id and
 * packs them with the root into a holder of final fields. Any missing child stops binding with a
 * NullPointerException built by missing, so a caller gets either every field set or no binding at
 * all.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squire.screens.home.appointments.SmartReminderView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_home_appointments. */
public final class FragmentHomeAppointmentsBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeContainer;
    public final TextView statusText;
    public final TextView stateMessageText;
    public final SmartReminderView smartReminderView;
    public final SquireRecyclerView appointmentsList;
    public final Button bookBtn;

    public FragmentHomeAppointmentsBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout swipeContainer, TextView statusText, TextView stateMessageText, SmartReminderView smartReminderView, SquireRecyclerView appointmentsList, Button bookBtn) {
        this.rootView = rootView;
        this.swipeContainer = swipeContainer;
        this.statusText = statusText;
        this.stateMessageText = stateMessageText;
        this.smartReminderView = smartReminderView;
        this.appointmentsList = appointmentsList;
        this.bookBtn = bookBtn;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false, so the call returns the layout's own root rather
     * than the parent, while the parent can still supply layout params. The view is then added to
     * the parent by hand. When attachToParent is true, parent must not be null.
     */
    public static FragmentHomeAppointmentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_appointments, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeAppointmentsBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a SwipeRefreshLayout, and
        // this happens before any child lookup.
        SwipeRefreshLayout rootView = (SwipeRefreshLayout) view;
        // swipeContainer is not looked up: it is the root object itself, so both fields point to
        // one view.
        SwipeRefreshLayout swipeContainer = rootView;
        // findChildViewById searches beneath the root's children, so each id must sit below the
        // root. The checks run in field order, and the first absent id ends binding.
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
        if (statusText == null) throw missing(view, R.id.statusText);
        TextView stateMessageText = ViewBindings.findChildViewById(rootView, R.id.stateMessageText);
        if (stateMessageText == null) throw missing(view, R.id.stateMessageText);
        SmartReminderView smartReminderView = ViewBindings.findChildViewById(rootView, R.id.smartReminderView);
        if (smartReminderView == null) throw missing(view, R.id.smartReminderView);
        SquireRecyclerView appointmentsList = ViewBindings.findChildViewById(rootView, R.id.appointmentsList);
        if (appointmentsList == null) throw missing(view, R.id.appointmentsList);
        Button bookBtn = ViewBindings.findChildViewById(rootView, R.id.bookBtn);
        if (bookBtn == null) throw missing(view, R.id.bookBtn);
        return new FragmentHomeAppointmentsBinding(rootView, swipeContainer, statusText, stateMessageText, smartReminderView, appointmentsList, bookBtn);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads as throw missing(...).
     * The message uses the id's resource entry name, ending in id/ and the entry, instead of the
     * raw int.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
