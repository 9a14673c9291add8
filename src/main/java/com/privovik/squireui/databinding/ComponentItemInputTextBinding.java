/*
 * Wraps the text input layout, whose root is the SquireTextInput itself. inflate loads
 * R.layout.component_item_input_text, and bind casts that root with no child lookups. An extra
 * two-argument inflate takes a parent without attaching to it.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireTextInput;

public final class ComponentItemInputTextBinding implements ViewBinding {
    private final SquireTextInput rootView;

    public ComponentItemInputTextBinding(SquireTextInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireTextInput getRoot() {
        return rootView;
    }

    /**
     * Uses the parent only for layout parameters; the root is never attached here, so parent may
     * be null.
     */
    public static ComponentItemInputTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ComponentItemInputTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static ComponentItemInputTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a SquireTextInput.
     */
    public static ComponentItemInputTextBinding bind(View rootView) {
        return new ComponentItemInputTextBinding((SquireTextInput) rootView);
    }
}
