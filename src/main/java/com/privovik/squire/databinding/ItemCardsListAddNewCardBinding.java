/*
 * Binds a layout whose root is itself a TextView and which has no child views to look up. inflate
 * creates the tree and calls bind, which only casts the root and wraps it, and getRoot returns
 * that same TextView.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_cards_list_add_new_card. */
public final class ItemCardsListAddNewCardBinding implements ViewBinding {
    private final TextView rootView;


    public ItemCardsListAddNewCardBinding(TextView rootView) {
        this.rootView = rootView;

    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static ItemCardsListAddNewCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cards_list_add_new_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if view is not a TextView, and that is the only way
     * binding can fail here.
     */
    public static ItemCardsListAddNewCardBinding bind(View view) {
        TextView rootView = (TextView) view;

        return new ItemCardsListAddNewCardBinding(rootView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
