/*
 * Wraps the money input layout, whose root is the SquireMoneyInput. inflate loads
 * R.layout.component_item_input_money, and bind only casts that root; no children are searched.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireMoneyInput;

public final class ComponentItemInputMoneyBinding implements ViewBinding {
    private final SquireMoneyInput rootView;

    public ComponentItemInputMoneyBinding(SquireMoneyInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireMoneyInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches manually and only on request, so attachToParent true requires a non-null parent.
     */
    public static ComponentItemInputMoneyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_money, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless the root is a SquireMoneyInput.
     */
    public static ComponentItemInputMoneyBinding bind(View rootView) {
        return new ComponentItemInputMoneyBinding((SquireMoneyInput) rootView);
    }
}
