/*
 * Wraps the icon, title and detail row. inflate loads R.layout.component_item_icon_title_detail,
 * and bind finds the icon, detail and title by id under a LinearLayout root. Callers fill in the
 * two texts and the icon through the public fields.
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

public final class ComponentItemIconTitleDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView detail;
    public final TextView title;

    /**
     * Arguments go icon, root, detail, title. Detail and title share a type, so swapping them
     * still compiles.
     */
    public ComponentItemIconTitleDetailBinding(ImageView icon, LinearLayout rootView, TextView detail, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.detail = detail;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemIconTitleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with addView
     * after it is inflated detached.
     */
    public static ComponentItemIconTitleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_icon_title_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemIconTitleDetailBinding bind(View rootView) {
        // Checks run icon, detail, title, and the first missing id stops bind with a
        // NullPointerException naming it.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        TextView detail = ViewBindings.findChildViewById(rootView, R.id.detail);
        if (detail == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail));
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        // A ClassCastException here means the layout root is not a LinearLayout.
        return new ComponentItemIconTitleDetailBinding(icon, (LinearLayout) rootView, detail, title);
    }
}
