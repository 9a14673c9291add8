/*
 * Wraps the component_item_secondary_button layout, whose root is a SecondaryButton. The binding
 * exposes that same root both through getRoot and through the public button field. inflate feeds
 * the inflated root to bind, which only casts it.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.SecondaryButton;

public final class ComponentItemSecondaryButtonBinding implements ViewBinding {
    private final SecondaryButton rootView;
    public final SecondaryButton button;

    public ComponentItemSecondaryButtonBinding(SecondaryButton rootView) {
        this.rootView = rootView;
        // button and rootView are the same object, so changes made through either one act on the
        // one view.
        this.button = rootView;
    }

    @Override
    public SecondaryButton getRoot() {
        return rootView;
    }

    public static ComponentItemSecondaryButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemSecondaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_secondary_button, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemSecondaryButtonBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a SecondaryButton.
        return new ComponentItemSecondaryButtonBinding((SecondaryButton) rootView);
    }
}
