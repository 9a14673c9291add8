/*
 * Gives the booking map screen typed access to its views: a back button, a search-this-area button
 * with its progress bar and label, a focus button, a map snapshot image beside a live MapView, a
 * location info container with address text, and a top bar background. inflate creates the tree
 * and delegates to bind. bind resolves the eleven children one after another and throws as soon as
 * one is absent, so only a complete set reaches the constructor.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.CircleIconButton;
import com.privovik.squireui.buttons.CloseButton;

/** View binding of R.layout.fragment_booking_map. */
public final class FragmentBookingMapBinding implements ViewBinding {
    /**
     * Declared as FrameLayout, so bind's cast throws ClassCastException if the layout root is any
     * other type.
     */
    private final FrameLayout rootView;
    public final CloseButton backButton;
    public final FrameLayout searchThisAreaButton;
    public final ProgressBar searchThisAreaProgress;
    public final TextView searchThisAreaText;
    public final CircleIconButton focusButton;
    public final ImageView mapSnapshotImage;
    /**
     * A MapView only draws once its owner forwards lifecycle calls such as onCreate and onResume
     * to it. This binding stores the reference and makes none of those calls.
     */
    public final MapView googleMapView;
    public final FrameLayout containerSearchThisArea;
    public final FrameLayout locationInfoContainer;
    public final TextView addressText;
    public final View topBarBackground;

    /**
     * Stores every argument as given, with no checks, so code that calls it directly rather than
     * through bind can leave fields null.
     */
    public FragmentBookingMapBinding(FrameLayout rootView, CloseButton backButton, FrameLayout searchThisAreaButton, ProgressBar searchThisAreaProgress, TextView searchThisAreaText, CircleIconButton focusButton, ImageView mapSnapshotImage, MapView googleMapView, FrameLayout containerSearchThisArea, FrameLayout locationInfoContainer, TextView addressText, View topBarBackground) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchThisAreaButton = searchThisAreaButton;
        this.searchThisAreaProgress = searchThisAreaProgress;
        this.searchThisAreaText = searchThisAreaText;
        this.focusButton = focusButton;
        this.mapSnapshotImage = mapSnapshotImage;
        this.googleMapView = googleMapView;
        this.containerSearchThisArea = containerSearchThisArea;
        this.locationInfoContainer = locationInfoContainer;
        this.addressText = addressText;
        this.topBarBackground = topBarBackground;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so the root still gets layout params from parent, then adds it
     * itself. A null parent is allowed only when attachToParent is false.
     */
    public static FragmentBookingMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup takes the type of the local it is assigned to, so a view of the wrong class
     * throws ClassCastException at that assignment. Example: if the layout lacks
     * searchThisAreaText, the first three lookups succeed and the fourth throws a
     * NullPointerException naming that id; focusButton through topBarBackground are never
     * searched.
     */
    public static FragmentBookingMapBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        CloseButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) throw missing(view, R.id.backButton);
        FrameLayout searchThisAreaButton = ViewBindings.findChildViewById(rootView, R.id.searchThisAreaButton);
        if (searchThisAreaButton == null) throw missing(view, R.id.searchThisAreaButton);
        ProgressBar searchThisAreaProgress = ViewBindings.findChildViewById(rootView, R.id.searchThisAreaProgress);
        if (searchThisAreaProgress == null) throw missing(view, R.id.searchThisAreaProgress);
        TextView searchThisAreaText = ViewBindings.findChildViewById(rootView, R.id.searchThisAreaText);
        if (searchThisAreaText == null) throw missing(view, R.id.searchThisAreaText);
        CircleIconButton focusButton = ViewBindings.findChildViewById(rootView, R.id.focusButton);
        if (focusButton == null) throw missing(view, R.id.focusButton);
        ImageView mapSnapshotImage = ViewBindings.findChildViewById(rootView, R.id.mapSnapshotImage);
        if (mapSnapshotImage == null) throw missing(view, R.id.mapSnapshotImage);
        MapView googleMapView = ViewBindings.findChildViewById(rootView, R.id.googleMapView);
        if (googleMapView == null) throw missing(view, R.id.googleMapView);
        FrameLayout containerSearchThisArea = ViewBindings.findChildViewById(rootView, R.id.containerSearchThisArea);
        if (containerSearchThisArea == null) throw missing(view, R.id.containerSearchThisArea);
        FrameLayout locationInfoContainer = ViewBindings.findChildViewById(rootView, R.id.locationInfoContainer);
        if (locationInfoContainer == null) throw missing(view, R.id.locationInfoContainer);
        TextView addressText = ViewBindings.findChildViewById(rootView, R.id.addressText);
        if (addressText == null) throw missing(view, R.id.addressText);
        View topBarBackground = ViewBindings.findChildViewById(rootView, R.id.topBarBackground);
        if (topBarBackground == null) throw missing(view, R.id.topBarBackground);
        return new FragmentBookingMapBinding(rootView, backButton, searchThisAreaButton, searchThisAreaProgress, searchThisAreaText, focusButton, mapSnapshotImage, googleMapView, containerSearchThisArea, locationInfoContainer, addressText, topBarBackground);
    }

    /**
     * Returns the exception for the caller to throw; getResourceName renders the id as its
     * readable resource name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
