/*
 * Binds the personal-app variant of the home main flow layout. Its fields and lookup order match
 * the standard main flow binding, and only the inflated layout differs. bind casts the root to
 * DrawerLayout, aliases it as drawerLayout and requires the coordinator, menu button, sign-in
 * button and container. It then wraps the drawer child in a LayoutHomeNavigationDrawerBinding. The
 * first absent id raises a NullPointerException that carries its resource name.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squire.databinding.LayoutHomeNavigationDrawerBinding;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_home_main_flow_personal_app. */
public final class FragmentHomeMainFlowPersonalAppBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout coordinator;
    public final ImageView buttonMenu;
    public final TextView buttonSignInSignUp;
    public final FrameLayout container;
    public final LayoutHomeNavigationDrawerBinding navigationDrawer;

    public FragmentHomeMainFlowPersonalAppBinding(DrawerLayout rootView, DrawerLayout drawerLayout, CoordinatorLayout coordinator, ImageView buttonMenu, TextView buttonSignInSignUp, FrameLayout container, LayoutHomeNavigationDrawerBinding navigationDrawer) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.coordinator = coordinator;
        this.buttonMenu = buttonMenu;
        this.buttonSignInSignUp = buttonSignInSignUp;
        this.container = container;
        this.navigationDrawer = navigationDrawer;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeMainFlowPersonalAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the layout resource differs from the standard main flow inflate. Attaching is done
        // by hand, so bind gets the layout root and not parent.
        View root = inflater.inflate(R.layout.fragment_home_main_flow_personal_app, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeMainFlowPersonalAppBinding bind(View view) {
        // Throws ClassCastException here if the layout root is not a DrawerLayout.
        DrawerLayout rootView = (DrawerLayout) view;
        DrawerLayout drawerLayout = rootView;
        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, R.id.coordinator);
        if (coordinator == null) throw missing(view, R.id.coordinator);
        ImageView buttonMenu = ViewBindings.findChildViewById(rootView, R.id.buttonMenu);
        if (buttonMenu == null) throw missing(view, R.id.buttonMenu);
        TextView buttonSignInSignUp = ViewBindings.findChildViewById(rootView, R.id.buttonSignInSignUp);
        if (buttonSignInSignUp == null) throw missing(view, R.id.buttonSignInSignUp);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw missing(view, R.id.container);
        // Fetched untyped and null-checked first, so the nested bind is never handed null.
        View navigationDrawerView = ViewBindings.findChildViewById(rootView, R.id.navigationDrawer);
        if (navigationDrawerView == null) throw missing(view, R.id.navigationDrawer);
        LayoutHomeNavigationDrawerBinding navigationDrawer = LayoutHomeNavigationDrawerBinding.bind(navigationDrawerView);
        return new FragmentHomeMainFlowPersonalAppBinding(rootView, drawerLayout, coordinator, buttonMenu, buttonSignInSignUp, container, navigationDrawer);
    }

    /**
     * Uses the same message format as the other bindings here: the id becomes its full resource
     * name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
