/*
 * View binding for the splash layout: bind casts the root to FrameLayout, and the constructor
 * looks up each child view by id once, keeping the results in final public fields.
 */
package com.privovik.splash.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.squirecutzconnect.R;

public final class FragmentSplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewGroup bottomContainer;
    public final ImageView bottomHalf;
    public final TextView flavor;
    public final TextView messageButton;
    /**
     * Fields typed as plain View, such as this one, accept any view class under their id.
     */
    public final View messageContainer;
    public final TextView messageText;
    public final View splashBullet;
    public final ImageView splashedContentView;
    public final LottieAnimationView splashLines;
    public final View splashLinesForeground;
    public final View splashLogo;
    public final ShimmerFrameLayout splashSquireLogo;
    public final ImageView topHalf;
    public final TextView updateLater;
    public final TextView version;
    public final View versionContainer;
    public final ViewGroup indicatorContainer;

    /**
     * When called from bind, rootView and view are the same object; the second parameter is the
     * view that all findViewById lookups run on.
     */
    private FragmentSplashBinding(FrameLayout rootView, View view) {
        this.rootView = rootView;
        // findViewById is generic, so each assignment casts to the field's type: a view with the
        // right id but another class throws ClassCastException here, while a missing id only
        // leaves the field null.
        this.bottomContainer = view.findViewById(R.id.bottomContainer);
        this.bottomHalf = view.findViewById(R.id.bottomHalf);
        this.flavor = view.findViewById(R.id.flavor);
        this.messageButton = view.findViewById(R.id.messageButton);
        this.messageContainer = view.findViewById(R.id.messageContainer);
        this.messageText = view.findViewById(R.id.messageText);
        this.splashBullet = view.findViewById(R.id.splashBullet);
        this.splashedContentView = view.findViewById(R.id.splashedContentView);
        this.splashLines = view.findViewById(R.id.splashLines);
        this.splashLinesForeground = view.findViewById(R.id.splashLinesForeground);
        this.splashLogo = view.findViewById(R.id.splashLogo);
        this.splashSquireLogo = view.findViewById(R.id.splashSquireLogo);
        this.topHalf = view.findViewById(R.id.topHalf);
        this.updateLater = view.findViewById(R.id.updateLater);
        this.version = view.findViewById(R.id.version);
        this.versionContainer = view.findViewById(R.id.versionContainer);
        this.indicatorContainer = view.findViewById(R.id.indicatorContainer);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding bind(View view) {
        // The root is passed twice, as the typed root and as the view to search, and must be a
        // FrameLayout.
        return new FragmentSplashBinding((FrameLayout) view, view);
    }
}
