/*
 * Placeholder counterpart of the experience item: three title texts are each paired with a
 * SquireShimmerLayout in the place of a description, all under a LinearLayout root. inflate
 * creates the tree and defers to bind. bind resolves every child by id and builds the binding only
 * if all six are found; otherwise it throws a NullPointerException for the first missing one.
 * Nothing here starts or stops the shimmer; callers do that through the public fields.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_professional_details_experience_loading. */
public final class ItemProfessionalDetailsExperienceLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title1;
    public final SquireShimmerLayout shimmerDescription1;
    public final TextView title2;
    public final SquireShimmerLayout shimmerDescription2;
    public final TextView title3;
    public final SquireShimmerLayout shimmerDescription3;

    public ItemProfessionalDetailsExperienceLoadingBinding(LinearLayout rootView, TextView title1, SquireShimmerLayout shimmerDescription1, TextView title2, SquireShimmerLayout shimmerDescription2, TextView title3, SquireShimmerLayout shimmerDescription3) {
        this.rootView = rootView;
        this.title1 = title1;
        this.shimmerDescription1 = shimmerDescription1;
        this.title2 = title2;
        this.shimmerDescription2 = shimmerDescription2;
        this.title3 = title3;
        this.shimmerDescription3 = shimmerDescription3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemProfessionalDetailsExperienceLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the item root and not parent.
        // Parent still supplies layout params, and the optional addView means a null parent only
        // works while attachToParent is false.
        View root = inflater.inflate(R.layout.item_professional_details_experience_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemProfessionalDetailsExperienceLoadingBinding bind(View view) {
        // The root must be a LinearLayout; any other view type fails this cast before a single
        // child is looked up.
        LinearLayout rootView = (LinearLayout) view;
        TextView title1 = ViewBindings.findChildViewById(rootView, R.id.title1);
        // Lookups are checked one by one in declaration order. If only shimmerDescription2 is
        // missing, title1, shimmerDescription1 and title2 are found, and the exception is raised
        // at the fourth check.
        if (title1 == null) throw missing(view, R.id.title1);
        SquireShimmerLayout shimmerDescription1 = ViewBindings.findChildViewById(rootView, R.id.shimmerDescription1);
        if (shimmerDescription1 == null) throw missing(view, R.id.shimmerDescription1);
        TextView title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
        if (title2 == null) throw missing(view, R.id.title2);
        SquireShimmerLayout shimmerDescription2 = ViewBindings.findChildViewById(rootView, R.id.shimmerDescription2);
        if (shimmerDescription2 == null) throw missing(view, R.id.shimmerDescription2);
        TextView title3 = ViewBindings.findChildViewById(rootView, R.id.title3);
        if (title3 == null) throw missing(view, R.id.title3);
        SquireShimmerLayout shimmerDescription3 = ViewBindings.findChildViewById(rootView, R.id.shimmerDescription3);
        if (shimmerDescription3 == null) throw missing(view, R.id.shimmerDescription3);
        return new ItemProfessionalDetailsExperienceLoadingBinding(rootView, title1, shimmerDescription1, title2, shimmerDescription2, title3, shimmerDescription3);
    }

    /**
     * The message uses getResourceName, which yields the id in package:type/entry form. An id the
     * resources do not know makes this call throw Resources.NotFoundException before the
     * NullPointerException is returned.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
