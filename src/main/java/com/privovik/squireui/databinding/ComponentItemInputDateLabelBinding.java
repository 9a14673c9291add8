/*
 * Wraps the date-label input layout, whose root view is the SquireDateLabelInput. inflate loads
 * R.layout.component_item_input_date_label, and bind only casts that root; no children are looked
 * up.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireDateLabelInput;

public final class ComponentItemInputDateLabelBinding implements ViewBinding {
    private final SquireDateLabelInput rootView;

    public ComponentItemInputDateLabelBinding(SquireDateLabelInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireDateLabelInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputDateLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then calls addView only when attachToParent is true; parent must
     * be non-null in that case.
     */
    public static ComponentItemInputDateLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_date_label, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Fails with ClassCastException when the root is not a SquireDateLabelInput.
     */
    public static ComponentItemInputDateLabelBinding bind(View rootView) {
        return new ComponentItemInputDateLabelBinding((SquireDateLabelInput) rootView);
    }
}
