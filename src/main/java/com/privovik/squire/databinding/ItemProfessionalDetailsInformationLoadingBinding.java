/*
 * Binds the loading placeholder for the information item: a LinearLayout root that contains a
 * single SquireShimmerLayout. inflate creates the tree and passes it to bind. bind throws a
 * NullPointerException naming the shimmer id if that child is absent, and otherwise returns a
 * binding holding both views.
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

/** View binding of R.layout.item_professional_details_information_loading. */
public final class ItemProfessionalDetailsInformationLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SquireShimmerLayout shimmer;

    public ItemProfessionalDetailsInformationLoadingBinding(LinearLayout rootView, SquireShimmerLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemProfessionalDetailsInformationLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the returned view is this item's root. parent is
        // used for layout params and, only when attachToParent is true, as the container it is
        // added to.
        View root = inflater.inflate(R.layout.item_professional_details_information_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemProfessionalDetailsInformationLoadingBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // findChildViewById looks among the root's descendants for the id. A null result means the
        // inflated layout lacks the shimmer, and bind fails at once rather than returning a
        // binding with an empty field.
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw missing(view, R.id.shimmer);
        return new ItemProfessionalDetailsInformationLoadingBinding(rootView, shimmer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
