/*
 * Binds the item_space layout, a single plain View with no children. bind wraps whatever view it
 * gets without a cast or lookup, and inflate builds the layout and passes its root to bind.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ItemSpaceBinding implements ViewBinding {
    private final View rootView;

    public ItemSpaceBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSpaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout parameters unless attachToParent is true, in which case it must be
     * non-null.
     */
    public static ItemSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_space, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSpaceBinding bind(View rootView) {
        return new ItemSpaceBinding(rootView);
    }
}
