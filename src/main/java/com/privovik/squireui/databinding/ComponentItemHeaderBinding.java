/*
 * Wraps the header item layout, whose root is a SquireShimmerLayout holding a title and a TextView
 * named btn. inflate loads R.layout.component_item_header, and bind finds both children by id
 * before casting the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ComponentItemHeaderBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;
    /**
     * Declared as a TextView, so only TextView methods are reachable through this field.
     */
    public final TextView btn;
    public final TextView title;

    public ComponentItemHeaderBinding(SquireShimmerLayout rootView, TextView btn, TextView title) {
        this.rootView = rootView;
        this.btn = btn;
        this.title = title;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ComponentItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches to parent by hand and only when asked, so parent must be non-null when
     * attachToParent is true.
     */
    public static ComponentItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemHeaderBinding bind(View rootView) {
        TextView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
        if (btn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn));
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        // Throws ClassCastException if the layout root is not a SquireShimmerLayout; the child
        // checks above run before this cast.
        return new ComponentItemHeaderBinding((SquireShimmerLayout) rootView, btn, title);
    }
}
