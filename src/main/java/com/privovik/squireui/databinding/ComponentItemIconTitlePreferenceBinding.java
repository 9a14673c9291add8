/*
 * Wraps the preference row with an icon, a title, a description and a SwitchCompat toggle. inflate
 * loads R.layout.component_item_icon_title_preference, and bind finds the four children by id
 * under a ConstraintLayout root. The binding only exposes the views; callers read or listen to the
 * switch state through the switcher field.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemIconTitlePreferenceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView description;
    public final ImageView icon;
    /**
     * Typed as SwitchCompat, so a view of another type under this id makes bind fail with
     * ClassCastException.
     */
    public final SwitchCompat switcher;
    public final TextView title;

    public ComponentItemIconTitlePreferenceBinding(ConstraintLayout rootView, TextView description, ImageView icon, SwitchCompat switcher, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.switcher = switcher;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComponentItemIconTitlePreferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the parent's layout parameters still apply, then adds the root only
     * when attachToParent is true; parent must not be null in that case.
     */
    public static ComponentItemIconTitlePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_icon_title_preference, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemIconTitlePreferenceBinding bind(View rootView) {
        // Checks run description, icon, switcher, title. The first missing id throws a
        // NullPointerException with its resource name, and nothing is built.
        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description));
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        SwitchCompat switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
        if (switcher == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switcher));
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        // Requires the root to be a ConstraintLayout.
        return new ComponentItemIconTitlePreferenceBinding((ConstraintLayout) rootView, description, icon, switcher, title);
    }
}
