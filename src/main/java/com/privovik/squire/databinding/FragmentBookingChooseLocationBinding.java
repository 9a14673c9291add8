/*
 * Binds a layout whose root must be a ConstraintLayout, exposing a location list, a search
 * container frame and a Guideline. bind casts the root and then looks up the three children in
 * order. It throws a NullPointerException at the first one missing. inflate reaches the same
 * result starting from the layout resource.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_choose_location. */
public final class FragmentBookingChooseLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SquireRecyclerView chooseLocationList;
    public final FrameLayout searchContainer;
    /**
     * A Guideline draws nothing, but bind still requires it. Removing it from the layout breaks
     * binding even if no code reads this field.
     */
    public final Guideline searchTopGuideline;

    public FragmentBookingChooseLocationBinding(ConstraintLayout rootView, SquireRecyclerView chooseLocationList, FrameLayout searchContainer, Guideline searchTopGuideline) {
        this.rootView = rootView;
        this.chooseLocationList = chooseLocationList;
        this.searchContainer = searchContainer;
        this.searchTopGuideline = searchTopGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_choose_location, parent, false);
        // Attaching happens only after inflation; the returned binding is the same whether or not
        // the view was added.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseLocationBinding bind(View view) {
        // Throws a ClassCastException if the root is not a ConstraintLayout, for example when a
        // child view is passed instead of the layout root.
        ConstraintLayout rootView = (ConstraintLayout) view;
        SquireRecyclerView chooseLocationList = ViewBindings.findChildViewById(rootView, R.id.chooseLocationList);
        if (chooseLocationList == null) throw missing(view, R.id.chooseLocationList);
        FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, R.id.searchContainer);
        if (searchContainer == null) throw missing(view, R.id.searchContainer);
        Guideline searchTopGuideline = ViewBindings.findChildViewById(rootView, R.id.searchTopGuideline);
        if (searchTopGuideline == null) throw missing(view, R.id.searchTopGuideline);
        return new FragmentBookingChooseLocationBinding(rootView, chooseLocationList, searchContainer, searchTopGuideline);
    }

    /**
     * The message names the ID in package:type/entry form, for example with searchContainer as the
     * entry.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
