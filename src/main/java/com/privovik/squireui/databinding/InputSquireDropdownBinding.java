/*
 * Binds the input_squire_dropdown layout, a FrameLayout root holding a Material auto-complete text
 * view exposed as input. inflate creates and optionally attaches the tree, then bind finds the
 * input by ID.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.privovik.squirecutzconnect.R;

public final class InputSquireDropdownBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialAutoCompleteTextView input;

    public InputSquireDropdownBinding(FrameLayout rootView, MaterialAutoCompleteTextView input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InputSquireDropdownBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    public static InputSquireDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_squire_dropdown, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InputSquireDropdownBinding bind(View rootView) {
        MaterialAutoCompleteTextView input = ViewBindings.findChildViewById(rootView, R.id.input);
        // A missing input fails with a NullPointerException naming the ID, and a root that is not
        // a FrameLayout fails at the cast below.
        if (input == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input));
        return new InputSquireDropdownBinding((FrameLayout) rootView, input);
    }
}
