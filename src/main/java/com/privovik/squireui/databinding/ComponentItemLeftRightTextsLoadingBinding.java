/*
 * Binds the component_item_left_right_texts_loading layout: a LinearLayout root holding two
 * TextViews and a SquireShimmerLayout, each exposed as a public final field. Creation runs
 * inflate, then an optional attach, then bind. bind looks up each child by ID in a fixed order and
 * stops at the first one absent, so a finished binding has all three views.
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
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ComponentItemLeftRightTextsLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView leftTextView;
    public final TextView rightTextView;
    public final SquireShimmerLayout shimmer;

    public ComponentItemLeftRightTextsLoadingBinding(LinearLayout rootView, TextView leftTextView, TextView rightTextView, SquireShimmerLayout shimmer) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
        this.shimmer = shimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentItemLeftRightTextsLoadingBinding inflate(LayoutInflater inflater) {
        // The single-argument form gives the root no parent, so its layout parameters come only
        // from the layout itself and the caller adds it wherever it goes.
        return inflate(inflater, null, false);
    }

    public static ComponentItemLeftRightTextsLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_item_left_right_texts_loading, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ComponentItemLeftRightTextsLoadingBinding bind(View rootView) {
        TextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.left_text_view);
        // The error names the missing ID by its full resource name, which points straight at the
        // layout entry to check.
        if (leftTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_text_view));
        TextView rightTextView = ViewBindings.findChildViewById(rootView, R.id.right_text_view);
        if (rightTextView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_text_view));
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        // The shimmer is looked up last, so if both a text view and the shimmer are absent, the
        // error names the text view.
        if (shimmer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmer));
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ComponentItemLeftRightTextsLoadingBinding((LinearLayout) rootView, leftTextView, rightTextView, shimmer);
    }
}
