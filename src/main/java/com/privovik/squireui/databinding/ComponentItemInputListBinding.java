/*
 * Wraps the list input layout, whose root is the SquireListInput itself. inflate loads
 * R.layout.component_item_input_list, and bind casts that root with no child lookups.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireListInput;

public final class ComponentItemInputListBinding implements ViewBinding {
    private final SquireListInput rootView;

    public ComponentItemInputListBinding(SquireListInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireListInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; addView runs only when attachToParent is true and then needs a
     * non-null parent.
     */
    public static ComponentItemInputListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root that is not a SquireListInput causes ClassCastException here.
     */
    public static ComponentItemInputListBinding bind(View rootView) {
        return new ComponentItemInputListBinding((SquireListInput) rootView);
    }
}
