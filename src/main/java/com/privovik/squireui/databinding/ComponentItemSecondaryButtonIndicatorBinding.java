/*
 * Binds the component_item_secondary_button_indicator layout, a LinearLayout root holding a
 * SecondaryButton and a ProcessingIndicator, both exposed as fields. inflate builds and optionally
 * attaches the tree, then bind finds each child by ID. The button is found before the indicator,
 * and bind gives up at the first one missing.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class ComponentItemSecondaryButtonIndicatorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SecondaryButton button;
    public final ProcessingIndicator processing;

    public ComponentItemSecondaryButtonIndicatorBinding(LinearLayout rootView, SecondaryButton button, ProcessingIndicator processing) {
        this.rootView = rootView;
        this.button = button;
        this.processing = processing;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemSecondaryButtonIndicatorBinding inflate(LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root is not attached and gets
        // no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static ComponentItemSecondaryButtonIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_secondary_button_indicator, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemSecondaryButtonIndicatorBinding bind(View rootView) {
        SecondaryButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        // A missing button fails here, before the indicator is searched, with a
        // NullPointerException naming the button ID.
        if (button == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        ProcessingIndicator processing = ViewBindings.findChildViewById(rootView, R.id.processing);
        if (processing == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.processing));
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ComponentItemSecondaryButtonIndicatorBinding((LinearLayout) rootView, button, processing);
    }
}
