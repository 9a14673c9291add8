/*
 * Binds a plain text search row: a FrameLayout root containing one TextView. inflate builds the
 * row and delegates to bind. bind either returns a binding holding both views or throws a
 * NullPointerException naming the text id.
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

/** View binding of R.layout.item_search_text. */
public final class ItemSearchTextBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView text;

    public ItemSearchTextBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSearchTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation, but attachment is left to the next line.
        // That way the method returns the row itself, and parent must be non-null only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchTextBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        // The missing-view exception carries the resource name of this id rather than its integer
        // value.
        if (text == null) throw missing(view, R.id.text);
        return new ItemSearchTextBinding(rootView, text);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
