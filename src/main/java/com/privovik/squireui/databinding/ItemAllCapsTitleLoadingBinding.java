/*
 * Binds item_all_caps_title_loading, whose root is a SquireShimmerLayout with no child views
 * looked up by ID. inflate builds the layout and passes it to bind, which only casts the root.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

public final class ItemAllCapsTitleLoadingBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;

    public ItemAllCapsTitleLoadingBinding(SquireShimmerLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemAllCapsTitleLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the inflater layout parameters. Attaching happens through addView, so parent
     * must be non-null when attachToParent is true.
     */
    public static ItemAllCapsTitleLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_all_caps_title_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * rootView must be a SquireShimmerLayout; any other view makes the cast throw a
     * ClassCastException.
     */
    public static ItemAllCapsTitleLoadingBinding bind(View rootView) {
        return new ItemAllCapsTitleLoadingBinding((SquireShimmerLayout) rootView);
    }
}
