/*
 * Binds an item whose root is a SquireShimmerLayout wrapping an ImageView. inflate builds the
 * tree, bind casts the root and resolves image_view, and the constructor stores the root, the
 * image and a second reference to the root. Only the image lookup is null-checked, since the
 * shimmer reference comes from the root itself.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_home_barber_work_showcase. */
public final class ItemHomeBarberWorkShowcaseBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;
    public final ImageView imageView;
    public final SquireShimmerLayout shimmer;

    public ItemHomeBarberWorkShowcaseBinding(SquireShimmerLayout rootView, ImageView imageView, SquireShimmerLayout shimmer) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.shimmer = shimmer;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemHomeBarberWorkShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_barber_work_showcase, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a SquireShimmerLayout, and a
     * NullPointerException naming image_view if that child is absent.
     */
    public static ItemHomeBarberWorkShowcaseBinding bind(View view) {
        SquireShimmerLayout rootView = (SquireShimmerLayout) view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) throw missing(view, R.id.image_view);
        // shimmer is the root itself, not a child found by lookup, so shimmer and getRoot() are
        // the same object and anything done through shimmer applies to the view getRoot() returns.
        SquireShimmerLayout shimmer = rootView;
        return new ItemHomeBarberWorkShowcaseBinding(rootView, imageView, shimmer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
