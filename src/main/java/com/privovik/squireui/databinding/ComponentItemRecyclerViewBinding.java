/*
 * Wraps the component_item_recycler_view layout, whose root is a SquireRecyclerView, so the
 * binding holds only that root. inflate feeds the inflated root to bind, which casts it without
 * any ID lookup.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

public final class ComponentItemRecyclerViewBinding implements ViewBinding {
    private final SquireRecyclerView rootView;

    public ComponentItemRecyclerViewBinding(SquireRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireRecyclerView getRoot() {
        return rootView;
    }

    public static ComponentItemRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_recycler_view, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemRecyclerViewBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a SquireRecyclerView.
        return new ComponentItemRecyclerViewBinding((SquireRecyclerView) rootView);
    }
}
