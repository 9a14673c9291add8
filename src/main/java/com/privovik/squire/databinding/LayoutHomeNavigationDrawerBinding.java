/*
 * Wraps the inflated home navigation drawer so callers reach its header, close button, avatar,
 * greeting and menu rows through typed fields instead of repeated id lookups. inflate creates the
 * view tree under an optional parent and hands it to bind. bind casts the root to
 * NestedScrollView, resolves all fourteen children and fails fast if any is absent. The
 * constructor only stores references in final fields, so a binding holds the same views for its
 * whole lifetime, and getRoot returns the scroll view that was bound.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.layout_home_navigation_drawer. */
public final class LayoutHomeNavigationDrawerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which the ViewBinding interface requires; every
     * public field is a descendant of this view found by id.
     */
    private final NestedScrollView rootView;
    public final LinearLayout navigationInternalViewGroup;
    public final LinearLayout navigationHeader;
    public final ImageView closeButton;
    public final SquireAvatarView avatar;
    public final TextView greeting;
    public final TextView profileItem;
    public final TextView appointmentsItem;
    public final TextView creditCardsItem;
    public final TextView supportItem;
    public final TextView disconnectFromBarber;
    public final TextView privacyItem;
    public final TextView termsItem;
    public final TextView signOutItem;
    /**
     * Typed as plain View because bind asks for nothing more specific, so any widget carrying this
     * id satisfies it.
     */
    public final View disconnectFromBarberDivider;

    /**
     * Public so a binding can be assembled from views already in hand; it checks nothing, so
     * passing non-null views from the same drawer layout is up to the caller.
     */
    public LayoutHomeNavigationDrawerBinding(NestedScrollView rootView, LinearLayout navigationInternalViewGroup, LinearLayout navigationHeader, ImageView closeButton, SquireAvatarView avatar, TextView greeting, TextView profileItem, TextView appointmentsItem, TextView creditCardsItem, TextView supportItem, TextView disconnectFromBarber, TextView privacyItem, TextView termsItem, TextView signOutItem, View disconnectFromBarberDivider) {
        this.rootView = rootView;
        this.navigationInternalViewGroup = navigationInternalViewGroup;
        this.navigationHeader = navigationHeader;
        this.closeButton = closeButton;
        this.avatar = avatar;
        this.greeting = greeting;
        this.profileItem = profileItem;
        this.appointmentsItem = appointmentsItem;
        this.creditCardsItem = creditCardsItem;
        this.supportItem = supportItem;
        this.disconnectFromBarber = disconnectFromBarber;
        this.privacyItem = privacyItem;
        this.termsItem = termsItem;
        this.signOutItem = signOutItem;
        this.disconnectFromBarberDivider = disconnectFromBarberDivider;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passing parent to the inflater while attaching false lets it build layout params from the
     * parent without adding the view; the optional addView then attaches it. parent must not be
     * null when attachToParent is true, because addView is called on it.
     */
    public static LayoutHomeNavigationDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_navigation_drawer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast throws ClassCastException unless view is a NestedScrollView. Each id is looked up
     * under the root in field order, so when several views are missing, the first one in that
     * order is reported.
     */
    public static LayoutHomeNavigationDrawerBinding bind(View view) {
        NestedScrollView rootView = (NestedScrollView) view;
        LinearLayout navigationInternalViewGroup = ViewBindings.findChildViewById(rootView, R.id.navigationInternalViewGroup);
        if (navigationInternalViewGroup == null) throw missing(view, R.id.navigationInternalViewGroup);
        LinearLayout navigationHeader = ViewBindings.findChildViewById(rootView, R.id.navigationHeader);
        if (navigationHeader == null) throw missing(view, R.id.navigationHeader);
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        SquireAvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar == null) throw missing(view, R.id.avatar);
        TextView greeting = ViewBindings.findChildViewById(rootView, R.id.greeting);
        if (greeting == null) throw missing(view, R.id.greeting);
        TextView profileItem = ViewBindings.findChildViewById(rootView, R.id.profileItem);
        if (profileItem == null) throw missing(view, R.id.profileItem);
        TextView appointmentsItem = ViewBindings.findChildViewById(rootView, R.id.appointmentsItem);
        if (appointmentsItem == null) throw missing(view, R.id.appointmentsItem);
        TextView creditCardsItem = ViewBindings.findChildViewById(rootView, R.id.creditCardsItem);
        if (creditCardsItem == null) throw missing(view, R.id.creditCardsItem);
        TextView supportItem = ViewBindings.findChildViewById(rootView, R.id.supportItem);
        if (supportItem == null) throw missing(view, R.id.supportItem);
        TextView disconnectFromBarber = ViewBindings.findChildViewById(rootView, R.id.disconnectFromBarber);
        if (disconnectFromBarber == null) throw missing(view, R.id.disconnectFromBarber);
        TextView privacyItem = ViewBindings.findChildViewById(rootView, R.id.privacyItem);
        if (privacyItem == null) throw missing(view, R.id.privacyItem);
        TextView termsItem = ViewBindings.findChildViewById(rootView, R.id.termsItem);
        if (termsItem == null) throw missing(view, R.id.termsItem);
        TextView signOutItem = ViewBindings.findChildViewById(rootView, R.id.signOutItem);
        if (signOutItem == null) throw missing(view, R.id.signOutItem);
        View disconnectFromBarberDivider = ViewBindings.findChildViewById(rootView, R.id.disconnectFromBarberDivider);
        if (disconnectFromBarberDivider == null) throw missing(view, R.id.disconnectFromBarberDivider);
        return new LayoutHomeNavigationDrawerBinding(rootView, navigationInternalViewGroup, navigationHeader, closeButton, avatar, greeting, profileItem, appointmentsItem, creditCardsItem, supportItem, disconnectFromBarber, privacyItem, termsItem, signOutItem, disconnectFromBarberDivider);
    }

    /**
     * Returns the exception instead of throwing it, so each check reads as throw missing(...),
     * which the compiler treats as ending the branch. getResourceName turns the raw int into the
     * package:type/entry form, so the message ends in something like id/greeting.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
