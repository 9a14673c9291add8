/*
 * Wraps the duration input, a LinearLayout holding two SquireDropdownInput views for hours and
 * minutes. inflate loads R.layout.component_item_input_duration, and bind finds both dropdowns by
 * id and requires each of them to be present.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireDropdownInput;

public final class ComponentItemInputDurationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireDropdownInput hoursInput;
    public final SquireDropdownInput minutesInput;

    /**
     * Hours come before minutes in both the parameters and the fields. Because they share a type,
     * swapping the arguments would compile without any error.
     */
    public ComponentItemInputDurationBinding(LinearLayout rootView, SquireDropdownInput hoursInput, SquireDropdownInput minutesInput) {
        this.rootView = rootView;
        this.hoursInput = hoursInput;
        this.minutesInput = minutesInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemInputDurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent layout parameters apply during inflation, but the root is attached only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ComponentItemInputDurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_duration, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemInputDurationBinding bind(View rootView) {
        // Hours are looked up first, so if both ids are missing the exception names hoursInput.
        SquireDropdownInput hoursInput = ViewBindings.findChildViewById(rootView, R.id.hoursInput);
        if (hoursInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hoursInput));
        SquireDropdownInput minutesInput = ViewBindings.findChildViewById(rootView, R.id.minutesInput);
        if (minutesInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.minutesInput));
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ComponentItemInputDurationBinding((LinearLayout) rootView, hoursInput, minutesInput);
    }
}
