/*
 * Binds a search list row, rooted in a LinearLayout, whose only required child is a Button.
 * inflate creates the row and defers to bind. bind returns the binding when the button is found,
 * and throws a NullPointerException naming the button id otherwise.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_search_for_professional_list_troubles. */
public final class ItemSearchForProfessionalListTroublesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button button;

    public ItemSearchForProfessionalListTroublesBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchForProfessionalListTroublesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false supplies layout params but leaves attachment to
        // the following line. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_search_for_professional_list_troubles, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchForProfessionalListTroublesBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The button field is guaranteed non-null once bind returns, so callers can attach
        // listeners without checking it.
        Button button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) throw missing(view, R.id.button);
        return new ItemSearchForProfessionalListTroublesBinding(rootView, button);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
