/*
 * Binds the home locations layout: a LinearLayout root with a label, two outline buttons, a filter
 * row, a list, a state message and a lookup button. inflate produces the root and passes it to
 * bind. bind fetches seven required children by id in declaration order and stops at the first
 * missing one with a NullPointerException that names it. The returned holder only exposes the
 * views and keeps no other state.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.OutlineButton;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_home_locations. */
public final class FragmentHomeLocationsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView locationsLabel;
    public final OutlineButton locationsNearby;
    public final OutlineButton locationsSearch;
    public final LinearLayout filtersLayout;
    public final SquireRecyclerView locationsList;
    public final TextView locationsStateMessage;
    public final Button buttonLookup;

    public FragmentHomeLocationsBinding(LinearLayout rootView, TextView locationsLabel, OutlineButton locationsNearby, OutlineButton locationsSearch, LinearLayout filtersLayout, SquireRecyclerView locationsList, TextView locationsStateMessage, Button buttonLookup) {
        this.rootView = rootView;
        this.locationsLabel = locationsLabel;
        this.locationsNearby = locationsNearby;
        this.locationsSearch = locationsSearch;
        this.filtersLayout = filtersLayout;
        this.locationsList = locationsList;
        this.locationsStateMessage = locationsStateMessage;
        this.buttonLookup = buttonLookup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, the view is added at the end of parent's children through addView,
     * so parent must be non-null. When the flag is false, parent may be null.
     */
    public static FragmentHomeLocationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_locations, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeLocationsBinding bind(View view) {
        // A root of any other type fails here with ClassCastException.
        LinearLayout rootView = (LinearLayout) view;
        TextView locationsLabel = ViewBindings.findChildViewById(rootView, R.id.locationsLabel);
        if (locationsLabel == null) throw missing(view, R.id.locationsLabel);
        OutlineButton locationsNearby = ViewBindings.findChildViewById(rootView, R.id.locationsNearby);
        if (locationsNearby == null) throw missing(view, R.id.locationsNearby);
        OutlineButton locationsSearch = ViewBindings.findChildViewById(rootView, R.id.locationsSearch);
        if (locationsSearch == null) throw missing(view, R.id.locationsSearch);
        // filtersLayout is a nested LinearLayout found by id beneath the root. It is not the root
        // itself, even though both share that type.
        LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, R.id.filtersLayout);
        if (filtersLayout == null) throw missing(view, R.id.filtersLayout);
        SquireRecyclerView locationsList = ViewBindings.findChildViewById(rootView, R.id.locationsList);
        if (locationsList == null) throw missing(view, R.id.locationsList);
        TextView locationsStateMessage = ViewBindings.findChildViewById(rootView, R.id.locationsStateMessage);
        if (locationsStateMessage == null) throw missing(view, R.id.locationsStateMessage);
        // This is the last check, so reaching the constructor means all seven lookups returned
        // non-null views.
        Button buttonLookup = ViewBindings.findChildViewById(rootView, R.id.buttonLookup);
        if (buttonLookup == null) throw missing(view, R.id.buttonLookup);
        return new FragmentHomeLocationsBinding(rootView, locationsLabel, locationsNearby, locationsSearch, filtersLayout, locationsList, locationsStateMessage, buttonLookup);
    }

    /**
     * Resolves the int id to its resource name, so the message points to the layout entry that is
     * absent.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
