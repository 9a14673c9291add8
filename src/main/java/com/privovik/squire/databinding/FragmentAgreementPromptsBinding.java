/*
 * Binds the agreement prompt layout's close icon, title, checkbox column and two frames for
 * agreements and action buttons. Instead of one check per field, bind() loops over an ID table, so
 * the lookup order and the casts in the constructor call are tied together by index. The root is
 * kept as a plain View rather than cast to a layout type.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_agreement_prompts. bind() takes the bottom sheet's root, which holds this layout. */
public final class FragmentAgreementPromptsBinding implements ViewBinding {
    private final View rootView;
    public final ImageView closeView;
    public final TextView title;
    public final LinearLayout checkboxes;
    public final FrameLayout agreements;
    public final FrameLayout actionButtons;

    public FragmentAgreementPromptsBinding(View rootView, ImageView closeView, TextView title, LinearLayout checkboxes, FrameLayout agreements, FrameLayout actionButtons) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.title = title;
        this.checkboxes = checkboxes;
        this.agreements = agreements;
        this.actionButtons = actionButtons;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAgreementPromptsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_agreement_prompts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAgreementPromptsBinding bind(View view) {
        // Index i in ids maps to views[i] and then to a fixed cast below, so ids[2],
        // R.id.checkboxes, must stay the LinearLayout slot; adding a view means extending this
        // array and the constructor call together.
        int[] ids = {R.id.closeView, R.id.title, R.id.checkboxes, R.id.agreements, R.id.actionButtons};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById returns null for a root that is not a ViewGroup, so such a root
            // fails on the first ID, closeView.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The loop stops at the first missing ID, so the exception names only that one even
            // when later IDs are also absent.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentAgreementPromptsBinding(view, (ImageView) views[0], (TextView) views[1], (LinearLayout) views[2], (FrameLayout) views[3], (FrameLayout) views[4]);
    }
}
