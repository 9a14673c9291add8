/*
 * Wraps the component_item_input_text_label layout, whose root is itself a SquireTextLabelInput,
 * so the binding holds only that root and exposes no child views. Both inflate overloads lead to
 * bind, which does no ID lookup and only casts the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireTextLabelInput;

public final class ComponentItemInputTextLabelBinding implements ViewBinding {
    private final SquireTextLabelInput rootView;

    public ComponentItemInputTextLabelBinding(SquireTextLabelInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireTextLabelInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputTextLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemInputTextLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent fixed at false, so it can supply layout
        // parameters without the view being added; adding happens on the next line only when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.component_item_input_text_label, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemInputTextLabelBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a SquireTextLabelInput.
        return new ComponentItemInputTextLabelBinding((SquireTextLabelInput) rootView);
    }
}
