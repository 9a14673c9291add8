/*
 * Wraps the phone input layout, whose root is the SquirePhoneInput itself. inflate loads
 * R.layout.component_item_input_phone, and bind casts the root with no child lookup.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquirePhoneInput;

public final class ComponentItemInputPhoneBinding implements ViewBinding {
    private final SquirePhoneInput rootView;

    public ComponentItemInputPhoneBinding(SquirePhoneInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquirePhoneInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the inflated root with addView only when attachToParent is true; a null parent then
     * throws NullPointerException.
     */
    public static ComponentItemInputPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_phone, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Fails with ClassCastException if the root is not a SquirePhoneInput.
     */
    public static ComponentItemInputPhoneBinding bind(View rootView) {
        return new ComponentItemInputPhoneBinding((SquirePhoneInput) rootView);
    }
}
