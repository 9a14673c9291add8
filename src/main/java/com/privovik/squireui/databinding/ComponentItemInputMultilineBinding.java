/*
 * Wraps the multiline input layout, whose root view is the SquireMultilineInput. inflate loads
 * R.layout.component_item_input_multiline, and bind casts the root without looking up any
 * children.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireMultilineInput;

public final class ComponentItemInputMultilineBinding implements ViewBinding {
    private final SquireMultilineInput rootView;

    public ComponentItemInputMultilineBinding(SquireMultilineInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireMultilineInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputMultilineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters during inflation; the root joins it only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ComponentItemInputMultilineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_multiline, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a SquireMultilineInput.
     */
    public static ComponentItemInputMultilineBinding bind(View rootView) {
        return new ComponentItemInputMultilineBinding((SquireMultilineInput) rootView);
    }
}
