/*
 * Binds the barber welcome layout: a LinearLayout root with a Lottie animation, four text views
 * and a primary connect button. inflate produces the root, and bind checks all six children in
 * field order. It throws a NullPointerException for the first id not found beneath the root. The
 * holder only stores references; this class sets no text, animation or listener.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.PrimaryButton;

/** View binding of R.layout.fragment_home_welcome_barber. */
public final class FragmentHomeWelcomeBarberBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Animation view from the Lottie library, exposed as found.
     */
    public final LottieAnimationView welcomeBarberAnimation;
    public final TextView welcomeBarberTitle;
    public final TextView welcomeBarberDescription;
    public final TextView welcomeBarberPoweredBySquire;
    public final TextView welcomeBarberCantFindBarber;
    public final PrimaryButton welcomeBarberConnectButton;

    public FragmentHomeWelcomeBarberBinding(LinearLayout rootView, LottieAnimationView welcomeBarberAnimation, TextView welcomeBarberTitle, TextView welcomeBarberDescription, TextView welcomeBarberPoweredBySquire, TextView welcomeBarberCantFindBarber, PrimaryButton welcomeBarberConnectButton) {
        this.rootView = rootView;
        this.welcomeBarberAnimation = welcomeBarberAnimation;
        this.welcomeBarberTitle = welcomeBarberTitle;
        this.welcomeBarberDescription = welcomeBarberDescription;
        this.welcomeBarberPoweredBySquire = welcomeBarberPoweredBySquire;
        this.welcomeBarberCantFindBarber = welcomeBarberCantFindBarber;
        this.welcomeBarberConnectButton = welcomeBarberConnectButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Because the layout is inflated unattached and then added with addView, the value handed to
     * bind is always this layout's root, whatever attachToParent is.
     */
    public static FragmentHomeWelcomeBarberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_welcome_barber, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeWelcomeBarberBinding bind(View view) {
        // The cast fails with ClassCastException for a root that is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // Each lookup searches only beneath the root's children, so an id placed on the root
        // itself would not be found and would throw.
        LottieAnimationView welcomeBarberAnimation = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberAnimation);
        if (welcomeBarberAnimation == null) throw missing(view, R.id.welcomeBarberAnimation);
        TextView welcomeBarberTitle = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberTitle);
        if (welcomeBarberTitle == null) throw missing(view, R.id.welcomeBarberTitle);
        TextView welcomeBarberDescription = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberDescription);
        if (welcomeBarberDescription == null) throw missing(view, R.id.welcomeBarberDescription);
        TextView welcomeBarberPoweredBySquire = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberPoweredBySquire);
        if (welcomeBarberPoweredBySquire == null) throw missing(view, R.id.welcomeBarberPoweredBySquire);
        TextView welcomeBarberCantFindBarber = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberCantFindBarber);
        if (welcomeBarberCantFindBarber == null) throw missing(view, R.id.welcomeBarberCantFindBarber);
        // Final required view; after this check every field is known to be non-null.
        PrimaryButton welcomeBarberConnectButton = ViewBindings.findChildViewById(rootView, R.id.welcomeBarberConnectButton);
        if (welcomeBarberConnectButton == null) throw missing(view, R.id.welcomeBarberConnectButton);
        return new FragmentHomeWelcomeBarberBinding(rootView, welcomeBarberAnimation, welcomeBarberTitle, welcomeBarberDescription, welcomeBarberPoweredBySquire, welcomeBarberCantFindBarber, welcomeBarberConnectButton);
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id is unknown to the view's
     * resources, and that exception then replaces this one.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
