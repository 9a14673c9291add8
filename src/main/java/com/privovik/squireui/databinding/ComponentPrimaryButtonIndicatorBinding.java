/*
 * Binds the component_primary_button_indicator layout, a LinearLayout root holding a PrimaryButton
 * and a ProcessingIndicator exposed as button and progressView. inflate creates and optionally
 * attaches the tree, then bind finds the two children by ID, button first. The first one missing
 * stops binding with an exception, so both fields are non-null once built.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class ComponentPrimaryButtonIndicatorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PrimaryButton button;
    public final ProcessingIndicator progressView;

    public ComponentPrimaryButtonIndicatorBinding(LinearLayout rootView, PrimaryButton button, ProcessingIndicator progressView) {
        this.rootView = rootView;
        this.button = button;
        this.progressView = progressView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentPrimaryButtonIndicatorBinding inflate(LayoutInflater inflater) {
        // The single-argument form passes no parent, so the root is neither attached nor given a
        // container's layout parameters.
        return inflate(inflater, null, false);
    }

    public static ComponentPrimaryButtonIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_primary_button_indicator, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentPrimaryButtonIndicatorBinding bind(View rootView) {
        PrimaryButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        ProcessingIndicator progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
        // The indicator is resolved from the progress_view ID, so renaming it in the layout breaks
        // binding here with a NullPointerException naming that ID.
        if (progressView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_view));
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ComponentPrimaryButtonIndicatorBinding((LinearLayout) rootView, button, progressView);
    }
}
