/*
 * Gives typed access to a layout whose root is a LinearLayout holding one barber list. The binding
 * is built either by inflating the layout through inflate or by wrapping an existing root through
 * bind. Both paths end in bind, which throws a NullPointerException if the list is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_choose_barber. */
public final class FragmentBookingChooseBarberBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireRecyclerView listBarbers;

    public FragmentBookingChooseBarberBinding(LinearLayout rootView, SquireRecyclerView listBarbers) {
        this.rootView = rootView;
        this.listBarbers = listBarbers;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseBarberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters. The next line adds the view only when asked, and a true flag with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.fragment_booking_choose_barber, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseBarberBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        SquireRecyclerView listBarbers = ViewBindings.findChildViewById(rootView, R.id.listBarbers);
        if (listBarbers == null) throw missing(view, R.id.listBarbers);
        return new FragmentBookingChooseBarberBinding(rootView, listBarbers);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
