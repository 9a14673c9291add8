/*
 * View binding for the component_item_checkbox layout, whose root is a CheckBox. It can inflate
 * the layout or wrap an existing root, and getRoot returns that checkbox.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemCheckboxBinding implements ViewBinding {
    private final CheckBox rootView;

    public ComponentItemCheckboxBinding(CheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }

    public static ComponentItemCheckboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches the root. The root is added to parent afterwards only
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.component_item_checkbox, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemCheckboxBinding bind(View rootView) {
        // bind does nothing but cast, so a root that is not a CheckBox throws ClassCastException.
        return new ComponentItemCheckboxBinding((CheckBox) rootView);
    }
}
