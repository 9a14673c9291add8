/*
 * Binds the input_squire layout into an existing LinearLayout parent and exposes its seven
 * children: two FrameLayout containers, a header LinearLayout, a loading indicator and three
 * TextViews for the title, hint and error. inflate always inflates into the given parent and binds
 * the parent itself, so the caller's view becomes the root. bind then finds every child by ID in a
 * fixed order and throws on the first one absent. It can also be used alone on a view that already
 * holds these children.
 */
package com.privovik.squireui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

public final class InputSquireBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout appearanceContainer;
    public final FrameLayout container;
    public final TextView error;
    public final LinearLayout inputHeader;
    public final ProcessingIndicator loadingView;
    public final TextView title;
    public final TextView titleHint;

    public InputSquireBinding(LinearLayout rootView, FrameLayout appearanceContainer, FrameLayout container, TextView error, LinearLayout inputHeader, ProcessingIndicator loadingView, TextView title, TextView titleHint) {
        this.rootView = rootView;
        this.appearanceContainer = appearanceContainer;
        this.container = container;
        this.error = error;
        this.inputHeader = inputHeader;
        this.loadingView = loadingView;
        this.title = title;
        this.titleHint = titleHint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputSquireBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent cannot be null, because the layout is added straight into it and the parent
        // serves as the binding's root.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated views to parent itself, so no addView
        // step follows.
        inflater.inflate(R.layout.input_squire, parent);
        // bind is given the parent rather than the inflated views, so the parent must be a
        // LinearLayout or the cast in bind throws ClassCastException; any views already under
        // parent with these IDs can also be the ones found.
        return bind(parent);
    }

    public static InputSquireBinding bind(View rootView) {
        FrameLayout appearanceContainer = ViewBindings.findChildViewById(rootView, R.id.appearanceContainer);
        // Each lookup fails with a NullPointerException carrying the full resource name of the
        // missing ID. The order of the checks sets which ID is reported when several are missing:
        // with appearanceContainer and error both absent, only appearanceContainer is named.
        if (appearanceContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appearanceContainer));
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
        TextView error = ViewBindings.findChildViewById(rootView, R.id.error);
        if (error == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error));
        LinearLayout inputHeader = ViewBindings.findChildViewById(rootView, R.id.inputHeader);
        if (inputHeader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inputHeader));
        ProcessingIndicator loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
        if (loadingView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingView));
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        TextView titleHint = ViewBindings.findChildViewById(rootView, R.id.titleHint);
        if (titleHint == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleHint));
        // Arguments follow the constructor's order, which is alphabetical by field name rather
        // than by lookup dependency, so a reordering of the constructor must be matched here.
        return new InputSquireBinding((LinearLayout) rootView, appearanceContainer, container, error, inputHeader, loadingView, title, titleHint);
    }
}
