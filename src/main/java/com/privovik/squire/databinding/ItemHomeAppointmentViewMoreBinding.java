/*
 * Binds the view-more row, whose FrameLayout root holds one required TextView. inflate creates the
 * tree, bind casts the root and resolves the text child by id, and the constructor stores both. A
 * missing child makes binding fail through the missing helper.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_home_appointment_view_more. */
public final class ItemHomeAppointmentViewMoreBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView text;

    public ItemHomeAppointmentViewMoreBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; a null parent with
     * attachToParent true makes addView throw.
     */
    public static ItemHomeAppointmentViewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_appointment_view_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * There are two ways to fail: a root that is not a FrameLayout throws ClassCastException at
     * the cast, and an absent R.id.text throws a NullPointerException naming that id.
     */
    public static ItemHomeAppointmentViewMoreBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) throw missing(view, R.id.text);
        return new ItemHomeAppointmentViewMoreBinding(rootView, text);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
