/*
 * Binds the input_squire_list layout into an existing FrameLayout parent, exposing a plain
 * focusable View, a hint TextView and a SquireRecyclerView. inflate always adds the layout into
 * the given parent and then binds that parent, so the caller's view is the root. bind finds the
 * three children by ID in a fixed order and throws on the first one absent.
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
import com.privovik.squireui.list.SquireRecyclerView;

public final class InputSquireListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View focusableView;
    public final TextView hint;
    public final SquireRecyclerView list;

    public InputSquireListBinding(FrameLayout rootView, View focusableView, TextView hint, SquireRecyclerView list) {
        this.rootView = rootView;
        this.focusableView = focusableView;
        this.hint = hint;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InputSquireListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required, because the layout is inflated into it and it becomes the binding's
        // root.
        if (parent == null) throw new NullPointerException("parent");
        // Inflating with a non-null parent attaches the new views directly, so no addView call
        // follows.
        inflater.inflate(R.layout.input_squire_list, parent);
        // Binding the parent means it must be a FrameLayout, or the cast in bind throws
        // ClassCastException.
        return bind(parent);
    }

    public static InputSquireListBinding bind(View rootView) {
        View focusableView = ViewBindings.findChildViewById(rootView, R.id.focusableView);
        // focusableView is typed only as View, so any view type with this ID is accepted here.
        if (focusableView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.focusableView));
        TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
        if (hint == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint));
        SquireRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
        // Each field is non-null by this point, since every lookup above throws on a miss.
        return new InputSquireListBinding((FrameLayout) rootView, focusableView, hint, list);
    }
}
