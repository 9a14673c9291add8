/*
 * Wraps the email input layout, whose root is the SquireEmailInput itself. inflate loads
 * R.layout.component_item_input_email, and bind casts the root without any child lookup.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireEmailInput;

public final class ComponentItemInputEmailBinding implements ViewBinding {
    private final SquireEmailInput rootView;

    public ComponentItemInputEmailBinding(SquireEmailInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireEmailInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only when attachToParent is true, so parent must be non-null then.
     */
    public static ComponentItemInputEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_email, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a SquireEmailInput.
     */
    public static ComponentItemInputEmailBinding bind(View rootView) {
        return new ComponentItemInputEmailBinding((SquireEmailInput) rootView);
    }
}
