/*
 * Binds the component_loading_with_success layout, a ProgressBar and an ImageView, into an
 * existing FrameLayout parent. Unlike most bindings here, inflate always attaches to the parent it
 * is given and then binds the parent itself, so the parent becomes the root. There is no overload
 * without a parent.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ComponentLoadingWithSuccessBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final ImageView successIcon;

    public ComponentLoadingWithSuccessBinding(FrameLayout rootView, ProgressBar progressBar, ImageView successIcon) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.successIcon = successIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComponentLoadingWithSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated into it and the parent is then used
        // as the root.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated views to parent, so no separate addView
        // is needed.
        inflater.inflate(R.layout.component_loading_with_success, parent);
        // bind searches the whole parent, so it finds whatever views carry these IDs under parent,
        // and the cast in bind requires parent to be a FrameLayout.
        return bind(parent);
    }

    public static ComponentLoadingWithSuccessBinding bind(View rootView) {
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        // Fails with a NullPointerException naming the ID if no progressBar is found below the
        // root.
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        ImageView successIcon = ViewBindings.findChildViewById(rootView, R.id.successIcon);
        if (successIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.successIcon));
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new ComponentLoadingWithSuccessBinding((FrameLayout) rootView, progressBar, successIcon);
    }
}
