/*
 * Wraps a layout whose FrameLayout root is the only view the binding exposes. inflate builds the
 * tree and calls bind, which casts the root and passes it to the constructor. No child views are
 * looked up, so getRoot is the only way callers reach the layout.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_home_location_show_more. */
public final class ItemHomeLocationShowMoreBinding implements ViewBinding {
    private final FrameLayout rootView;


    public ItemHomeLocationShowMoreBinding(FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView after inflation.
     */
    public static ItemHomeLocationShowMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_location_show_more, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Binding fails only if view is not a FrameLayout, in which case the cast throws
     * ClassCastException.
     */
    public static ItemHomeLocationShowMoreBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;

        return new ItemHomeLocationShowMoreBinding(rootView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
