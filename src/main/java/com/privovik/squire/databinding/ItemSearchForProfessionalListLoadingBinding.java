/*
 * Binds the loading placeholder row for search results: a LinearLayout root with one
 * SquireShimmerLayout. inflate builds the tree and calls bind. bind returns a binding when the
 * shimmer is present, and throws a NullPointerException naming its id when it is not.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_search_for_professional_list_loading. */
public final class ItemSearchForProfessionalListLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireShimmerLayout shimmer;

    public ItemSearchForProfessionalListLoadingBinding(LinearLayout rootView, SquireShimmerLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchForProfessionalListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the addView call, so the method always returns the inflated
        // row. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_search_for_professional_list_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemSearchForProfessionalListLoadingBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The lookup searches beneath the root. A layout that lacks this id yields null here and
        // makes bind fail rather than produce a half-filled binding.
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw missing(view, R.id.shimmer);
        return new ItemSearchForProfessionalListLoadingBinding(rootView, shimmer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
