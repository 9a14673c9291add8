/*
 * Wraps the rich input layout, whose root is the SquireRichInput. inflate loads
 * R.layout.component_item_input_rich, and bind simply casts that root; there are no child lookups.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.SquireRichInput;

public final class ComponentItemInputRichBinding implements ViewBinding {
    private final SquireRichInput rootView;

    public ComponentItemInputRichBinding(SquireRichInput rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireRichInput getRoot() {
        return rootView;
    }

    public static ComponentItemInputRichBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, and attaches only when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static ComponentItemInputRichBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_input_rich, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless the root is a SquireRichInput.
     */
    public static ComponentItemInputRichBinding bind(View rootView) {
        return new ComponentItemInputRichBinding((SquireRichInput) rootView);
    }
}
