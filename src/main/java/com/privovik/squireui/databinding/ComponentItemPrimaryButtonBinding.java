/*
 * Wraps the component_item_primary_button layout, whose root is a PrimaryButton, so the binding
 * holds just that root. bind does no ID lookup; it only casts.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;

public final class ComponentItemPrimaryButtonBinding implements ViewBinding {
    private final PrimaryButton rootView;

    public ComponentItemPrimaryButtonBinding(PrimaryButton rootView) {
        this.rootView = rootView;
    }

    @Override
    public PrimaryButton getRoot() {
        return rootView;
    }

    public static ComponentItemPrimaryButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemPrimaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_primary_button, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemPrimaryButtonBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a PrimaryButton.
        return new ComponentItemPrimaryButtonBinding((PrimaryButton) rootView);
    }
}
