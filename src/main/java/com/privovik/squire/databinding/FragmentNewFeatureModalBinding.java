/*
 * Binds the new feature modal layout, keeping its root as a plain View. It exposes a container, a
 * close image, a Lottie animation, a title, a description and an action button. bind runs six
 * required lookups beneath the root, in field order, and stops at the first missing one with a
 * NullPointerException. inflate only inflates the layout and optionally attaches it before
 * delegating to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_new_feature_modal. */
public final class FragmentNewFeatureModalBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot returns View and callers need a cast to use the root as a specific
     * layout type.
     */
    private final View rootView;
    public final LinearLayout container;
    public final ImageView closeView;
    public final LottieAnimationView newFeatureLottieView;
    public final TextView newFeatureTitle;
    public final TextView newFeatureDescription;
    public final Button newFeatureButton;

    public FragmentNewFeatureModalBinding(View rootView, LinearLayout container, ImageView closeView, LottieAnimationView newFeatureLottieView, TextView newFeatureTitle, TextView newFeatureDescription, Button newFeatureButton) {
        this.rootView = rootView;
        this.container = container;
        this.closeView = closeView;
        this.newFeatureLottieView = newFeatureLottieView;
        this.newFeatureTitle = newFeatureTitle;
        this.newFeatureDescription = newFeatureDescription;
        this.newFeatureButton = newFeatureButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNewFeatureModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_feature_modal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentNewFeatureModalBinding bind(View view) {
        // No cast is done, so any view is accepted here. The lookups below only find children,
        // though, so the root still has to be a ViewGroup that contains them.
        View rootView = view;
        // This container is a child LinearLayout found by id, distinct from the root.
        LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw missing(view, R.id.container);
        ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
        if (closeView == null) throw missing(view, R.id.closeView);
        LottieAnimationView newFeatureLottieView = ViewBindings.findChildViewById(rootView, R.id.newFeatureLottieView);
        if (newFeatureLottieView == null) throw missing(view, R.id.newFeatureLottieView);
        TextView newFeatureTitle = ViewBindings.findChildViewById(rootView, R.id.newFeatureTitle);
        if (newFeatureTitle == null) throw missing(view, R.id.newFeatureTitle);
        TextView newFeatureDescription = ViewBindings.findChildViewById(rootView, R.id.newFeatureDescription);
        if (newFeatureDescription == null) throw missing(view, R.id.newFeatureDescription);
        Button newFeatureButton = ViewBindings.findChildViewById(rootView, R.id.newFeatureButton);
        if (newFeatureButton == null) throw missing(view, R.id.newFeatureButton);
        // The root and six children are passed in constructor order. Swapping the two TextViews
        // here would still compile but would bind the wrong views.
        return new FragmentNewFeatureModalBinding(rootView, container, closeView, newFeatureLottieView, newFeatureTitle, newFeatureDescription, newFeatureButton);
    }

    /**
     * Returned rather than thrown, so bind controls the throw. The message names the id's resource
     * entry.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
