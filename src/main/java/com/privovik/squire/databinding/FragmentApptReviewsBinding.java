/*
 * Binds a LinearLayout holding a back image, a skip text and a ViewPager2 to typed public fields.
 * inflate produces the view tree and bind resolves the three children beneath the root, throwing a
 * NullPointerException that names the first absent ID. Nothing is looked up again after
 * construction, so each field keeps the view found at bind time.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_appt_reviews. */
public final class FragmentApptReviewsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ratingBackButton;
    public final TextView ratingSkipButton;
    public final ViewPager2 ratingViewPager;

    public FragmentApptReviewsBinding(LinearLayout rootView, ImageView ratingBackButton, TextView ratingSkipButton, ViewPager2 ratingViewPager) {
        this.rootView = rootView;
        this.ratingBackButton = ratingBackButton;
        this.ratingSkipButton = ratingSkipButton;
        this.ratingViewPager = ratingViewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false lets the inflater apply the parent's layout parameters to the root while still
     * returning the root itself; the optional addView then does the attaching, appending it as the
     * parent's last child.
     */
    public static FragmentApptReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appt_reviews, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentApptReviewsBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        ImageView ratingBackButton = ViewBindings.findChildViewById(rootView, R.id.ratingBackButton);
        if (ratingBackButton == null) throw missing(view, R.id.ratingBackButton);
        TextView ratingSkipButton = ViewBindings.findChildViewById(rootView, R.id.ratingSkipButton);
        if (ratingSkipButton == null) throw missing(view, R.id.ratingSkipButton);
        ViewPager2 ratingViewPager = ViewBindings.findChildViewById(rootView, R.id.ratingViewPager);
        if (ratingViewPager == null) throw missing(view, R.id.ratingViewPager);
        return new FragmentApptReviewsBinding(rootView, ratingBackButton, ratingSkipButton, ratingViewPager);
    }

    /**
     * For example, a layout lacking ratingViewPager yields "Missing required view with ID: "
     * followed by that ID's full resource name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
