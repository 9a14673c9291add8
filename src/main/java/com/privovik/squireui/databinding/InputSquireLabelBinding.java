/*
 * Binds the input_squire_label layout, a FrameLayout root with a single TextView exposed as
 * labelTv. inflate creates and optionally attaches the tree, then bind finds labelTv by ID and
 * casts the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class InputSquireLabelBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView labelTv;

    public InputSquireLabelBinding(FrameLayout rootView, TextView labelTv) {
        this.rootView = rootView;
        this.labelTv = labelTv;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InputSquireLabelBinding inflate(LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the root is not attached.
        return inflate(inflater, null, false);
    }

    public static InputSquireLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_squire_label, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InputSquireLabelBinding bind(View rootView) {
        TextView labelTv = ViewBindings.findChildViewById(rootView, R.id.labelTv);
        // A missing labelTv fails here with a NullPointerException naming it, and a root that is
        // not a FrameLayout fails at the cast that follows.
        if (labelTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelTv));
        return new InputSquireLabelBinding((FrameLayout) rootView, labelTv);
    }
}
