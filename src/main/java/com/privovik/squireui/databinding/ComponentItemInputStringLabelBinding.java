/*
 * Wraps the string-label input layout, whose root view is the SquireStringLabelInput. inflate
 * loads R.layout.component_item_input_string_label, and bind casts that root without searching for
 * any children.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireStringLabelInput;

public final class ComponentItemInputStringLabelBinding implements ViewBinding {
    private final SquireStringLabelInput rootView;

    public ComponentItemInputStringLabelBinding(SquireStringLabelInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireStringLabelInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputStringLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; addView runs only when attachToParent is true, so parent
     * must be non-null then.
     */
    public static ComponentItemInputStringLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_string_label, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root of any other type than SquireStringLabelInput throws ClassCastException.
     */
    public static ComponentItemInputStringLabelBinding bind(View rootView) {
        return new ComponentItemInputStringLabelBinding((SquireStringLabelInput) rootView);
    }
}
