/*
 * View binding for the component_item_block_text layout, whose root is a TextView. It can inflate
 * the layout or wrap an existing root, and getRoot returns that view.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemBlockTextBinding implements ViewBinding {
    private final TextView rootView;

    public ComponentItemBlockTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ComponentItemBlockTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentItemBlockTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root. The root is added to parent only when asked, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.component_item_block_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemBlockTextBinding bind(View rootView) {
        // bind only casts, so a root that is not a TextView throws ClassCastException.
        return new ComponentItemBlockTextBinding((TextView) rootView);
    }
}
