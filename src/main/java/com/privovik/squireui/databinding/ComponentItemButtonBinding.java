/*
 * View binding for the component_item_button layout, whose root is a MaterialButton. It can
 * inflate the layout or wrap an existing root, and getRoot returns that button.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemButtonBinding implements ViewBinding {
    private final MaterialButton rootView;

    public ComponentItemButtonBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    public static ComponentItemButtonBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes no parent, so the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ComponentItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching; addView follows only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.component_item_button, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemButtonBinding bind(View rootView) {
        // The cast is the only check, so a root of another type throws ClassCastException.
        return new ComponentItemButtonBinding((MaterialButton) rootView);
    }
}
