/*
 * Gives typed access to a FrameLayout item holding two ImageViews. inflate builds the view tree
 * and passes it to bind, and bind can also be called on an existing tree; bind looks up both
 * children by ID and throws before construction if either is absent.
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

/** View binding of R.layout.item_agreement_checkboxes. */
public final class ItemAgreementCheckboxesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;

    public ItemAgreementCheckboxesBinding(FrameLayout rootView, ImageView firstImageView, ImageView secondImageView) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent goes to the inflater with attach set to false so that it can supply layout
     * parameters, and the root is added by hand only when attachToParent is true; parent must be
     * non-null in that case.
     */
    public static ItemAgreementCheckboxesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_agreement_checkboxes, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAgreementCheckboxesBinding bind(View view) {
        // The order of this array fixes the indices in views: index 0 becomes firstImageView and
        // index 1 becomes secondImageView in the constructor call.
        int[] ids = {R.id.firstImageView, R.id.secondImageView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemAgreementCheckboxesBinding((FrameLayout) view, (ImageView) views[0], (ImageView) views[1]);
    }
}
