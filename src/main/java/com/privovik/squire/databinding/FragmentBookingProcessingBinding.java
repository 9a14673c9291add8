/*
 * Gives the booking processing screen typed access to a content layout, a progress bar, a Lottie
 * animation view, status and info text, and an OK button, all under a FrameLayout root. inflate
 * builds the tree and calls bind. bind resolves the six children in order and throws on the first
 * missing id, so any binding it returns holds all six.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_booking_processing. */
public final class FragmentBookingProcessingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    /**
     * Lottie's animation view; this class never sets or starts an animation on it.
     */
    public final LottieAnimationView lottieView;
    public final TextView statusView;
    public final TextView infoView;
    public final Button okButton;

    /**
     * Stores its arguments without checks; bind is the path that ensures none is null.
     */
    public FragmentBookingProcessingBinding(FrameLayout rootView, LinearLayout contentLayout, ProgressBar progressBar, LottieAnimationView lottieView, TextView statusView, TextView infoView, Button okButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.lottieView = lottieView;
        this.statusView = statusView;
        this.infoView = infoView;
        this.okButton = okButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to inflate only for layout params and attaches the root itself afterwards;
     * attachToParent true needs a non-null parent.
     */
    public static FragmentBookingProcessingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_processing, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout throws ClassCastException before any lookup. Example: a
     * layout with every id but okButton passes five lookups and then throws a NullPointerException
     * naming okButton.
     */
    public static FragmentBookingProcessingBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) throw missing(view, R.id.contentLayout);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) throw missing(view, R.id.progressBar);
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.lottieView);
        if (lottieView == null) throw missing(view, R.id.lottieView);
        TextView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
        if (statusView == null) throw missing(view, R.id.statusView);
        TextView infoView = ViewBindings.findChildViewById(rootView, R.id.infoView);
        if (infoView == null) throw missing(view, R.id.infoView);
        Button okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
        if (okButton == null) throw missing(view, R.id.okButton);
        return new FragmentBookingProcessingBinding(rootView, contentLayout, progressBar, lottieView, statusView, infoView, okButton);
    }

    /**
     * The message carries the resource name from getResourceName rather than the raw int id.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
