/*
 * Binds a FrameLayout root that holds a category filter widget, a service widget, a service list
 * and a plain touchable view. Callers get the binding either through inflate, which builds the
 * tree and may attach it, or through bind on an existing root. bind casts the root, then resolves
 * the four children in order. It throws a NullPointerException for the first absent ID, so a bound
 * instance has no null fields.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squireui.widgets.SelectItemWidget;

/** View binding of R.layout.fragment_booking_choose_service. */
public final class FragmentBookingChooseServiceBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Both "animatable" fields use custom widget classes, so the layout must declare exactly these
     * types or bind fails with a ClassCastException.
     */
    public final SelectItemWidget animatableCategoriesFilterView;
    public final ServiceWidget animatableServiceView;
    public final SquireRecyclerView chooseServiceList;
    /**
     * Typed as a plain View, so a view of any class with this ID satisfies bind; only its presence
     * is enforced.
     */
    public final View touchableView;

    public FragmentBookingChooseServiceBinding(FrameLayout rootView, SelectItemWidget animatableCategoriesFilterView, ServiceWidget animatableServiceView, SquireRecyclerView chooseServiceList, View touchableView) {
        this.rootView = rootView;
        this.animatableCategoriesFilterView = animatableCategoriesFilterView;
        this.animatableServiceView = animatableServiceView;
        this.chooseServiceList = chooseServiceList;
        this.touchableView = touchableView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBookingChooseServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_choose_service, parent, false);
        // Passing true with a null parent throws a NullPointerException here, before bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingChooseServiceBinding bind(View view) {
        // The cast fails with a ClassCastException if the layout root is not a FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        SelectItemWidget animatableCategoriesFilterView = ViewBindings.findChildViewById(rootView, R.id.animatableCategoriesFilterView);
        if (animatableCategoriesFilterView == null) throw missing(view, R.id.animatableCategoriesFilterView);
        ServiceWidget animatableServiceView = ViewBindings.findChildViewById(rootView, R.id.animatableServiceView);
        if (animatableServiceView == null) throw missing(view, R.id.animatableServiceView);
        SquireRecyclerView chooseServiceList = ViewBindings.findChildViewById(rootView, R.id.chooseServiceList);
        if (chooseServiceList == null) throw missing(view, R.id.chooseServiceList);
        View touchableView = ViewBindings.findChildViewById(rootView, R.id.touchableView);
        // This is the last check; it runs only after the three widget and list lookups have
        // succeeded.
        if (touchableView == null) throw missing(view, R.id.touchableView);
        return new FragmentBookingChooseServiceBinding(rootView, animatableCategoriesFilterView, animatableServiceView, chooseServiceList, touchableView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
