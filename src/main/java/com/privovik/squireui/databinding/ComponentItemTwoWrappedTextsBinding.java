/*
 * Binds the component_item_two_wrapped_texts layout, a LinearLayout root with two TextViews
 * exposed as leftTextView and rightTextView. inflate creates and optionally attaches the tree,
 * then bind finds both children by ID and fails on the first one absent. Its lookup is the same as
 * for the left/right texts layout, with different ID sources only if the layouts differ.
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

public final class ComponentItemTwoWrappedTextsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView leftTextView;
    public final TextView rightTextView;

    public ComponentItemTwoWrappedTextsBinding(LinearLayout rootView, TextView leftTextView, TextView rightTextView) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemTwoWrappedTextsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout parameters from a
        // container and is not added anywhere.
        return inflate(inflater, null, false);
    }

    public static ComponentItemTwoWrappedTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_two_wrapped_texts, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemTwoWrappedTextsBinding bind(View rootView) {
        TextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.left_text_view);
        // The exception carries the full resource name of the missing ID, so the faulty layout
        // entry can be found directly.
        if (leftTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_text_view));
        TextView rightTextView = ViewBindings.findChildViewById(rootView, R.id.right_text_view);
        if (rightTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_text_view));
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ComponentItemTwoWrappedTextsBinding((LinearLayout) rootView, leftTextView, rightTextView);
    }
}
