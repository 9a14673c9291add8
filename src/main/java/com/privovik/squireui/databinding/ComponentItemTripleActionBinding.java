/*
 * Binds the component_item_triple_action layout, a LinearLayout root with three TextViews exposed
 * as action1, action2 and action3. inflate creates and optionally attaches the tree, then bind
 * resolves the three children by ID in numeric order. If any is missing it throws at once, so a
 * binding never holds a partial set.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemTripleActionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView action1;
    public final TextView action2;
    public final TextView action3;

    public ComponentItemTripleActionBinding(LinearLayout rootView, TextView action1, TextView action2, TextView action3) {
        this.rootView = rootView;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemTripleActionBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ComponentItemTripleActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_triple_action, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemTripleActionBinding bind(View rootView) {
        TextView action1 = ViewBindings.findChildViewById(rootView, R.id.action1);
        // Each check reports a missing child as a NullPointerException carrying the child's full
        // resource name. If both action1 and action3 are absent, only action1 is named, because
        // the checks run in order.
        if (action1 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action1));
        TextView action2 = ViewBindings.findChildViewById(rootView, R.id.action2);
        if (action2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action2));
        TextView action3 = ViewBindings.findChildViewById(rootView, R.id.action3);
        if (action3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action3));
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ComponentItemTripleActionBinding((LinearLayout) rootView, action1, action2, action3);
    }
}
