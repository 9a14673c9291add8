/*
 * Binds the component_item_loading layout, a FrameLayout root with a ProcessingIndicator child
 * exposed as loader. Inflation goes through inflate, an optional attach to the parent, then bind,
 * which finds the loader by ID.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class ComponentItemLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProcessingIndicator loader;

    public ComponentItemLoadingBinding(FrameLayout rootView, ProcessingIndicator loader) {
        this.rootView = rootView;
        this.loader = loader;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComponentItemLoadingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ComponentItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_loading, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemLoadingBinding bind(View rootView) {
        ProcessingIndicator loader = ViewBindings.findChildViewById(rootView, R.id.loader);
        // A layout with no loader ID fails here with a NullPointerException naming that resource.
        if (loader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loader));
        // ClassCastException follows if the root is not a FrameLayout.
        return new ComponentItemLoadingBinding((FrameLayout) rootView, loader);
    }
}
