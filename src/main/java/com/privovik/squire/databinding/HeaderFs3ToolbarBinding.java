/*
 * Binds a header layout whose FrameLayout root contains an included toolbar. Rather than storing
 * that toolbar as a plain view, it wraps it in its own LayoutFs3ToolbarBinding, so callers reach
 * the toolbar's parts through the toolbar field. inflate builds the tree and calls bind, and bind
 * throws a NullPointerException naming the id if the toolbar is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.header_fs3_toolbar. */
public final class HeaderFs3ToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LayoutFs3ToolbarBinding toolbar;

    public HeaderFs3ToolbarBinding(FrameLayout rootView, LayoutFs3ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HeaderFs3ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done separately when requested and
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.header_fs3_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HeaderFs3ToolbarBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // The view is fetched as a plain View because it is handed straight to the nested
        // binding's bind, not stored directly.
        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(view, R.id.toolbar);
        // Creates the nested binding in the same step, so this header holds a ready-to-use toolbar
        // binding rather than a raw view.
        return new HeaderFs3ToolbarBinding(rootView, LayoutFs3ToolbarBinding.bind(toolbar));
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
