/*
 * Wraps the icon-title row. inflate loads R.layout.component_item_icon_title, and bind collects
 * the chevron, icon, shimmer layout and title from a LinearLayout root. The shimmer here is a
 * child view rather than the root, so it is exposed through its own field. All four children are
 * required, and bind stops at the first missing id.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ComponentItemIconTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView chevron;
    public final ImageView icon;
    public final SquireShimmerLayout shimmer;
    public final TextView title;

    public ComponentItemIconTitleBinding(LinearLayout rootView, ImageView chevron, ImageView icon, SquireShimmerLayout shimmer, TextView title) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.icon = icon;
        this.shimmer = shimmer;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemIconTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static ComponentItemIconTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_icon_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemIconTitleBinding bind(View rootView) {
        // Lookup order is chevron, icon, shimmer, title. Each failure throws a
        // NullPointerException carrying that id's resource name, so the message points straight at
        // the missing view.
        ImageView chevron = ViewBindings.findChildViewById(rootView, R.id.chevron);
        if (chevron == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron));
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        // The view found under this id must be a SquireShimmerLayout; a view of another type fails
        // with ClassCastException at this assignment.
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmer));
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new ComponentItemIconTitleBinding((LinearLayout) rootView, chevron, icon, shimmer, title);
    }
}
