/*
 * Binds a toolbar layout whose root is an AppCompat Toolbar holding a left button image, a title
 * and a progress bar. inflate builds the tree and calls bind. bind resolves each child and throws
 * a NullPointerException naming the first one missing. getRoot returns the Toolbar itself, so
 * callers can install it as an action bar or add it to a parent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.layout_fs3_toolbar. */
public final class LayoutFs3ToolbarBinding implements ViewBinding {
    private final Toolbar rootView;
    public final ImageView toolbarLeftButton;
    public final TextView title;
    public final ProgressBar progressBar;

    public LayoutFs3ToolbarBinding(Toolbar rootView, ImageView toolbarLeftButton, TextView title, ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbarLeftButton = toolbarLeftButton;
        this.title = title;
        this.progressBar = progressBar;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static LayoutFs3ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The Toolbar is inflated unattached, so this method returns the Toolbar instead of
        // parent. attachToParent then decides whether it is appended to parent, which must not be
        // null in that case.
        View root = inflater.inflate(R.layout.layout_fs3_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutFs3ToolbarBinding bind(View view) {
        // The layout root has to be an androidx.appcompat Toolbar. A framework Toolbar or any
        // other view fails this cast.
        Toolbar rootView = (Toolbar) view;
        ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, R.id.toolbarLeftButton);
        // Lookups stop at the first absent child. For example, with progressBar alone missing, the
        // first two are found and the third check throws.
        if (toolbarLeftButton == null) throw missing(view, R.id.toolbarLeftButton);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) throw missing(view, R.id.progressBar);
        return new LayoutFs3ToolbarBinding(rootView, toolbarLeftButton, title, progressBar);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
