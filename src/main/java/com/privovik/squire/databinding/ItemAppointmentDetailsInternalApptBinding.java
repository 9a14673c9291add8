/*
 * Gives typed access to an appointment-details layout: four RowInput rows, a TextView
 * apptConfirmationValue and a SecondaryButton apptAddToCalendar, under a LinearLayout root.
 * inflate builds the tree and calls bind; bind casts the root once, then looks up each child by ID
 * in a fixed order, using missing to build the exception for the first one that is absent. The
 * lookup order decides only which absent view is reported first.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.rows.RowInput;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_appointment_details_internal_appt. */
public final class ItemAppointmentDetailsInternalApptBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RowInput apptBarber;
    public final RowInput apptService;
    public final RowInput apptTime;
    public final TextView apptConfirmationValue;
    public final RowInput apptTip;
    public final SecondaryButton apptAddToCalendar;

    public ItemAppointmentDetailsInternalApptBinding(LinearLayout rootView, RowInput apptBarber, RowInput apptService, RowInput apptTime, TextView apptConfirmationValue, RowInput apptTip, SecondaryButton apptAddToCalendar) {
        this.rootView = rootView;
        this.apptBarber = apptBarber;
        this.apptService = apptService;
        this.apptTime = apptTime;
        this.apptConfirmationValue = apptConfirmationValue;
        this.apptTip = apptTip;
        this.apptAddToCalendar = apptAddToCalendar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAppointmentDetailsInternalApptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appointment_details_internal_appt, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The generic findChildViewById takes its result type from each local variable, so a child
     * whose class differs from the declared type fails with ClassCastException at that assignment
     * instead of returning null.
     */
    public static ItemAppointmentDetailsInternalApptBinding bind(View view) {
        // Casting the root first means a root of another type fails before any child lookup runs.
        LinearLayout rootView = (LinearLayout) view;
        RowInput apptBarber = ViewBindings.findChildViewById(rootView, R.id.apptBarber);
        // If apptBarber is absent, the remaining five lookups are skipped, so the message names
        // apptBarber even when others are missing too.
        if (apptBarber == null) throw missing(view, R.id.apptBarber);
        RowInput apptService = ViewBindings.findChildViewById(rootView, R.id.apptService);
        if (apptService == null) throw missing(view, R.id.apptService);
        RowInput apptTime = ViewBindings.findChildViewById(rootView, R.id.apptTime);
        if (apptTime == null) throw missing(view, R.id.apptTime);
        TextView apptConfirmationValue = ViewBindings.findChildViewById(rootView, R.id.apptConfirmationValue);
        if (apptConfirmationValue == null) throw missing(view, R.id.apptConfirmationValue);
        RowInput apptTip = ViewBindings.findChildViewById(rootView, R.id.apptTip);
        if (apptTip == null) throw missing(view, R.id.apptTip);
        SecondaryButton apptAddToCalendar = ViewBindings.findChildViewById(rootView, R.id.apptAddToCalendar);
        if (apptAddToCalendar == null) throw missing(view, R.id.apptAddToCalendar);
        // The arguments follow the field order; apptBarber, apptService, apptTime and apptTip
        // share the type RowInput, so swapping two of them would still compile but would bind the
        // wrong rows.
        return new ItemAppointmentDetailsInternalApptBinding(rootView, apptBarber, apptService, apptTime, apptConfirmationValue, apptTip, apptAddToCalendar);
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw missing(...) and the
     * compiler sees the branch end; getResourceName turns the integer ID into its
     * package:type/entry form for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
