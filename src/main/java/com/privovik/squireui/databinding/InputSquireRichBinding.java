/*
 * Ties the views of the input_squire_rich layout to typed fields: a LinearLayout root holding an
 * ImageView and a TextInputEditText. Both inflate overloads create the layout and hand its root to
 * bind, which looks up the two children by ID and builds the binding. Callers that already have
 * the view tree call bind directly.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.privovik.squirecutzconnect.R;

public final class InputSquireRichBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView action;
    public final TextInputEditText input;

    public InputSquireRichBinding(LinearLayout rootView, ImageView action, TextInputEditText input) {
        this.rootView = rootView;
        this.action = action;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputSquireRichBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for layout parameters. The view is attached afterwards through
     * addView, so parent must not be null when attachToParent is true.
     */
    public static InputSquireRichBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_squire_rich, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup fails fast with a NullPointerException naming the missing ID. rootView must be a
     * LinearLayout, or the final cast throws.
     */
    public static InputSquireRichBinding bind(View rootView) {
        ImageView action = ViewBindings.findChildViewById(rootView, R.id.action);
        if (action == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action));
        TextInputEditText input = ViewBindings.findChildViewById(rootView, R.id.input);
        if (input == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input));
        return new InputSquireRichBinding((LinearLayout) rootView, action, input);
    }
}
