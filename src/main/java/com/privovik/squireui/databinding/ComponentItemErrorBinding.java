/*
 * Wraps the error item layout with its title, message and retry button. inflate loads
 * R.layout.component_item_error and passes the root to bind, which finds the three children by id
 * and requires the root to be a ConstraintLayout. Callers read the public fields to set the texts
 * and to hook up the retry button.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;

public final class ComponentItemErrorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView errorMessage;
    public final TextView errorTitle;
    public final MaterialButton errorRetry;

    /**
     * Parameter order differs from field order: message, title, root, then the retry button.
     * Swapping the two TextView arguments compiles, but it binds them to the wrong fields.
     */
    public ComponentItemErrorBinding(TextView errorMessage, TextView errorTitle, ConstraintLayout rootView, MaterialButton errorRetry) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.errorRetry = errorRetry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComponentItemErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only when attachToParent is true; a
     * null parent in that case throws NullPointerException.
     */
    public static ComponentItemErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemErrorBinding bind(View rootView) {
        // Lookups run message, then title, then retry; the first missing id raises a
        // NullPointerException carrying its resource name.
        TextView errorMessage = ViewBindings.findChildViewById(rootView, R.id.errorMessage);
        if (errorMessage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorMessage));
        TextView errorTitle = ViewBindings.findChildViewById(rootView, R.id.errorTitle);
        if (errorTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorTitle));
        MaterialButton errorRetry = ViewBindings.findChildViewById(rootView, R.id.errorRetry);
        if (errorRetry == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorRetry));
        return new ComponentItemErrorBinding(errorMessage, errorTitle, (ConstraintLayout) rootView, errorRetry);
    }
}
