/*
 * Binds the barber home layout, whose FrameLayout root holds a list and a booking button. inflate
 * feeds the inflated root to bind, which requires both children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_home_barber. */
public final class FragmentHomeBarberBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SquireRecyclerView barberHomeRecycler;
    public final PrimaryButton bookAppointment;

    public FragmentHomeBarberBinding(FrameLayout rootView, SquireRecyclerView barberHomeRecycler, PrimaryButton bookAppointment) {
        this.rootView = rootView;
        this.barberHomeRecycler = barberHomeRecycler;
        this.bookAppointment = bookAppointment;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and adds the root to parent only when asked, so bind always receives the
     * layout root.
     */
    public static FragmentHomeBarberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_barber, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeBarberBinding bind(View view) {
        // Fails with ClassCastException if the view is not a FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        SquireRecyclerView barberHomeRecycler = ViewBindings.findChildViewById(rootView, R.id.barberHomeRecycler);
        if (barberHomeRecycler == null) throw missing(view, R.id.barberHomeRecycler);
        PrimaryButton bookAppointment = ViewBindings.findChildViewById(rootView, R.id.bookAppointment);
        if (bookAppointment == null) throw missing(view, R.id.bookAppointment);
        return new FragmentHomeBarberBinding(rootView, barberHomeRecycler, bookAppointment);
    }

    /**
     * Builds the error but does not throw it. The id is turned into its resource name for the
     * message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
