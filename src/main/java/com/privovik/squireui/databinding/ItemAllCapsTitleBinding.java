/*
 * Binds the item_all_caps_title layout, whose root is itself a TextView. The binding therefore
 * holds no child views, and bind only casts the root; inflate builds the layout and passes it to
 * bind.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

public final class ItemAllCapsTitleBinding implements ViewBinding {
    private final TextView rootView;

    public ItemAllCapsTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemAllCapsTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the inflated view is added to parent, which must then be non-null.
     */
    public static ItemAllCapsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_all_caps_title, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAllCapsTitleBinding bind(View rootView) {
        return new ItemAllCapsTitleBinding((TextView) rootView);
    }
}
