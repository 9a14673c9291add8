/*
 * Binds a showcase item whose root is a FrameLayout holding a SquireShimmerLayout and an
 * ImageView. inflate builds the view tree and defers to bind. bind requires both children to be
 * present and throws a NullPointerException for the first one missing. The public fields let
 * callers switch between the shimmer and the image without further lookups.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_professional_details_showcase. */
public final class ItemProfessionalDetailsShowcaseBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SquireShimmerLayout shimmer;
    public final ImageView imageView;

    public ItemProfessionalDetailsShowcaseBinding(FrameLayout rootView, SquireShimmerLayout shimmer, ImageView imageView) {
        this.rootView = rootView;
        this.shimmer = shimmer;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemProfessionalDetailsShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated FrameLayout itself, not parent, because attachToRoot is false. The
        // optional addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_professional_details_showcase, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemProfessionalDetailsShowcaseBinding bind(View view) {
        // The root must be a FrameLayout here; that is a different type from the LinearLayout
        // roots of the information and experience items.
        FrameLayout rootView = (FrameLayout) view;
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        // shimmer is checked before imageView, so when both are absent the message names shimmer.
        if (shimmer == null) throw missing(view, R.id.shimmer);
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView == null) throw missing(view, R.id.imageView);
        return new ItemProfessionalDetailsShowcaseBinding(rootView, shimmer, imageView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
