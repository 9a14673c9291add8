/*
 * Holds typed references to the main activity layout's root frame, its three fragment containers
 * and a nested notification binding. inflate() inflates the layout without a parent and hands the
 * result to bind(), which looks up each child once and stores it, so callers read fields instead
 * of repeating lookups.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import com.privovik.squirecutzconnect.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView mvuContainer;
    @NonNull
    public final FragmentContainerView splashContainer;
    @NonNull
    public final FragmentContainerView alertsContainer;
    @NonNull
    public final ViewNotificationBinding notification;

    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView mvuContainer,
            @NonNull FragmentContainerView splashContainer, @NonNull FragmentContainerView alertsContainer,
            @NonNull ViewNotificationBinding notification) {
        this.rootView = rootView;
        this.mvuContainer = mvuContainer;
        this.splashContainer = splashContainer;
        this.alertsContainer = alertsContainer;
        this.notification = notification;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent and false for attach leaves the new view detached, so the caller
        // must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        return new ActivityMainBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.mvu_container),
                rootView.findViewById(R.id.splashContainer),
                rootView.findViewById(R.id.alertsContainer),
                ViewNotificationBinding.bind(rootView.findViewById(R.id.notification)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
