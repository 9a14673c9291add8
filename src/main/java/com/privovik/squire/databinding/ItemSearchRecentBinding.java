/*
 * Binds a recent-search row: a FrameLayout root with a single TextView. inflate creates the view
 * and hands it to bind. bind returns the binding when the text view is found, and otherwise throws
 * a NullPointerException naming its id.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_search_recent. */
public final class ItemSearchRecentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView name;

    public ItemSearchRecentBinding(FrameLayout rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSearchRecentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this row. Adding it to parent is a
        // separate, optional step that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_recent, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchRecentBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
        // Failing here keeps the name field non-null for every binding that bind returns.
        if (name == null) throw missing(view, R.id.name);
        return new ItemSearchRecentBinding(rootView, name);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
