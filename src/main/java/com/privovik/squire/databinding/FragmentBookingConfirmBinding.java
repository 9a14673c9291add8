/*
 * Binds a layout with an app bar, a close icon, a header loader, a bottom-sheet frame and a list.
 * inflate builds the tree, optionally adds it to parent, and delegates to bind. bind keeps the
 * root as a plain View, checks the five children in order, and throws a NullPointerException
 * naming the first one absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.list.SquireRecyclerView;

/** View binding of R.layout.fragment_booking_confirm. */
public final class FragmentBookingConfirmBinding implements ViewBinding {
    /**
     * Any root class is accepted, because bind stores the given view without a cast.
     */
    private final View rootView;
    public final AppBarLayout appBarLayout;
    public final ImageView close;
    public final ProgressBar headerLoader;
    public final FrameLayout bottomSheet;
    public final SquireRecyclerView list;

    public FragmentBookingConfirmBinding(View rootView, AppBarLayout appBarLayout, ImageView close, ProgressBar headerLoader, FrameLayout bottomSheet, SquireRecyclerView list) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.close = close;
        this.headerLoader = headerLoader;
        this.bottomSheet = bottomSheet;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBookingConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_confirm, parent, false);
        // The view is added to parent only after inflation; a null parent with attachToParent true
        // throws at this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentBookingConfirmBinding bind(View view) {
        // Lookups run directly on view with no local alias, and the first missing ID of the five
        // stops binding.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout == null) throw missing(view, R.id.appBarLayout);
        ImageView close = ViewBindings.findChildViewById(view, R.id.close);
        if (close == null) throw missing(view, R.id.close);
        ProgressBar headerLoader = ViewBindings.findChildViewById(view, R.id.headerLoader);
        if (headerLoader == null) throw missing(view, R.id.headerLoader);
        FrameLayout bottomSheet = ViewBindings.findChildViewById(view, R.id.bottomSheet);
        if (bottomSheet == null) throw missing(view, R.id.bottomSheet);
        SquireRecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
        if (list == null) throw missing(view, R.id.list);
        // The same view object is passed as the root, so getRoot returns exactly what was handed
        // to bind.
        return new FragmentBookingConfirmBinding(view, appBarLayout, close, headerLoader, bottomSheet, list);
    }

    /**
     * getResourceName throws Resources.NotFoundException if the view's resources do not know the
     * ID, and that exception replaces the missing-view message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
