/*
 * Binds a layout with a close icon, a title, a list and a see-more text, and exposes them as typed
 * fields. inflate creates the view tree and hands its root to bind. bind checks the four children
 * in order and throws a NullPointerException naming the first one that is absent. The root is kept
 * as a plain View without a cast, so any root class is accepted.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_choose_barber_instagram_info. */
public final class FragmentBookingChooseBarberInstagramInfoBinding implements ViewBinding {
    private final View rootView;
    public final ImageView closeView;
    public final TextView title;
    public final SquireRecyclerView listView;
    public final TextView seeMore;

    public FragmentBookingChooseBarberInstagramInfoBinding(View rootView, ImageView closeView, TextView title, SquireRecyclerView listView, TextView seeMore) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.title = title;
        this.listView = listView;
        this.seeMore = seeMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseBarberInstagramInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_choose_barber_instagram_info, parent, false);
        // parent may be null only when attachToParent is false, because a true flag calls
        // parent.addView here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseBarberInstagramInfoBinding bind(View view) {
        View rootView = view;
        // A view that has this ID but a different class fails with a ClassCastException at this
        // assignment, not with the missing-view exception.
        ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
        if (closeView == null) throw missing(view, R.id.closeView);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        SquireRecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView == null) throw missing(view, R.id.listView);
        TextView seeMore = ViewBindings.findChildViewById(rootView, R.id.seeMore);
        if (seeMore == null) throw missing(view, R.id.seeMore);
        return new FragmentBookingChooseBarberInstagramInfoBinding(rootView, closeView, title, listView, seeMore);
    }

    /**
     * Returns the exception instead of throwing it, which keeps each throw at its call site.
     * getResourceName throws its own Resources.NotFoundException for an ID unknown to the view's
     * resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
