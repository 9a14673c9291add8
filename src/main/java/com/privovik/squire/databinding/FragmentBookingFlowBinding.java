/*
 * Gives the booking flow screen typed access to its views: a CoordinatorLayout root, a header
 * wrapped in its own nested binding, a content container, a cart container with its shadow, and an
 * overlay container. inflate builds the view tree and passes it to bind. bind resolves every child
 * by id and throws on the first absent one, so nothing is constructed from an incomplete tree.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_booking_flow. */
public final class FragmentBookingFlowBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * Built by ViewBookingFlowHeaderBinding.bind inside this class's bind, so a header that lacks
     * its own children fails inside that call.
     */
    public final ViewBookingFlowHeaderBinding header;
    public final FrameLayout container;
    public final View cartShadow;
    public final FrameLayout cartContainer;
    public final FrameLayout overlayContainer;

    public FragmentBookingFlowBinding(CoordinatorLayout rootView, ViewBookingFlowHeaderBinding header, FrameLayout container,
            View cartShadow, FrameLayout cartContainer, FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.header = header;
        this.container = container;
        this.cartShadow = cartShadow;
        this.cartContainer = cartContainer;
        this.overlayContainer = overlayContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so the root still takes layout params from parent, then adds it
     * by hand; if attachToParent is true, parent must be non-null or addView throws.
     */
    public static FragmentBookingFlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_flow, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casting view throws ClassCastException unless the layout's root is a CoordinatorLayout.
     * Lookups run in field order, so once one id is missing the later ones are never searched.
     */
    public static FragmentBookingFlowBinding bind(View view) {
        CoordinatorLayout rootView = (CoordinatorLayout) view;
        View header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) throw missing(view, R.id.header);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw missing(view, R.id.container);
        View cartShadow = ViewBindings.findChildViewById(rootView, R.id.cartShadow);
        if (cartShadow == null) throw missing(view, R.id.cartShadow);
        FrameLayout cartContainer = ViewBindings.findChildViewById(rootView, R.id.cartContainer);
        if (cartContainer == null) throw missing(view, R.id.cartContainer);
        FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, R.id.overlayContainer);
        if (overlayContainer == null) throw missing(view, R.id.overlayContainer);
        return new FragmentBookingFlowBinding(rootView, ViewBookingFlowHeaderBinding.bind(header), container, cartShadow,
                cartContainer, overlayContainer);
    }

    /**
     * getResourceName turns the numeric id into its package:type/name form, so the message names
     * the absent view; the caller does the throwing.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
