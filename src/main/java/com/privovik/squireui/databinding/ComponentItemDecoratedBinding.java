/*
 * Wraps the decorated item layout and keeps only its root view. inflate loads
 * R.layout.component_item_decorated, and bind stores whatever View it receives.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemDecoratedBinding implements ViewBinding {
    private final View rootView;

    public ComponentItemDecoratedBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ComponentItemDecoratedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches; addView runs only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static ComponentItemDecoratedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_decorated, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No lookup or cast happens here, so any View is accepted.
     */
    public static ComponentItemDecoratedBinding bind(View rootView) {
        return new ComponentItemDecoratedBinding(rootView);
    }
}
