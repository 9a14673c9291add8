/*
 * Wraps the card input layout, whose root is itself the SquireCardInput. inflate loads
 * R.layout.component_item_input_card, and bind casts the root without looking up any children.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireCardInput;

public final class ComponentItemInputCardBinding implements ViewBinding {
    private final SquireCardInput rootView;

    public ComponentItemInputCardBinding(SquireCardInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireCardInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only when attachToParent is true, which then needs a non-null parent.
     */
    public static ComponentItemInputCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a SquireCardInput.
     */
    public static ComponentItemInputCardBinding bind(View rootView) {
        return new ComponentItemInputCardBinding((SquireCardInput) rootView);
    }
}
