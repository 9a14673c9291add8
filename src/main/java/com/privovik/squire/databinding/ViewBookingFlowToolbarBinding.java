/*
 * Binds the booking flow toolbar: a MotionLayout holding back and close icons, a title and a
 * progress bar. inflate creates the layout and optionally attaches it, then bind casts the root
 * and resolves the four children. A missing child makes bind throw a NullPointerException naming
 * the first missing id. ViewBookingFlowHeaderBinding calls bind on the toolbar included in the
 * header.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.view_booking_flow_toolbar. */
public final class ViewBookingFlowToolbarBinding implements ViewBinding {
    private final MotionLayout rootView;
    public final ImageView backButton;
    /**
     * Shares its id name with the drawer's close button, but the lookup runs only under this
     * MotionLayout, so only the toolbar's own icon is found.
     */
    public final ImageView closeButton;
    public final TextView title;
    public final ProgressBar progressBar;

    public ViewBookingFlowToolbarBinding(MotionLayout rootView, ImageView backButton, ImageView closeButton, TextView title, ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.title = title;
        this.progressBar = progressBar;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * parent gives the inflater layout params even when attachToParent is false; when it is true,
     * parent must be non-null, since addView is called on it.
     */
    public static ViewBookingFlowToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_booking_flow_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ViewBookingFlowToolbarBinding bind(View view) {
        // Throws ClassCastException when given a view that is not a MotionLayout, before any child
        // lookup runs.
        MotionLayout rootView = (MotionLayout) view;
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) throw missing(view, R.id.backButton);
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) throw missing(view, R.id.progressBar);
        return new ViewBookingFlowToolbarBinding(rootView, backButton, closeButton, title, progressBar);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
