/*
 * Binds a barber choice cell rooted in a MaterialCardView and exposes its avatar, info button,
 * name, lock image and availability text. inflate produces the detached card, optionally adds it
 * to parent, and hands it to bind. bind resolves the five children in a fixed order, throwing a
 * NullPointerException for the first ID that is absent. It passes the root card again as the card
 * field, so card and getRoot() are the same object.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_booking_choose_barber_cell. */
public final class ItemBookingChooseBarberCellBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final SquireAvatarView barberAvatar;
    public final ImageButton barberInfo;
    public final TextView barberName;
    public final ImageView lockState;
    public final MaterialCardView card;
    public final TextView textAvailability;

    /**
     * Takes card as its own argument even though bind always supplies the root for it. Code that
     * calls this constructor directly could pass a different card, and card and getRoot() would
     * then differ.
     */
    public ItemBookingChooseBarberCellBinding(MaterialCardView rootView, SquireAvatarView barberAvatar, ImageButton barberInfo, TextView barberName, ImageView lockState, MaterialCardView card, TextView textAvailability) {
        this.rootView = rootView;
        this.barberAvatar = barberAvatar;
        this.barberInfo = barberInfo;
        this.barberName = barberName;
        this.lockState = lockState;
        this.card = card;
        this.textAvailability = textAvailability;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemBookingChooseBarberCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_barber_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run in the order barberAvatar, barberInfo, barberName, lockState, textAvailability.
     * For example, a layout missing both barberName and lockState reports barberName.
     */
    public static ItemBookingChooseBarberCellBinding bind(View view) {
        MaterialCardView rootView = (MaterialCardView) view;
        SquireAvatarView barberAvatar = ViewBindings.findChildViewById(rootView, R.id.barberAvatar);
        if (barberAvatar == null) throw missing(view, R.id.barberAvatar);
        ImageButton barberInfo = ViewBindings.findChildViewById(rootView, R.id.barberInfo);
        if (barberInfo == null) throw missing(view, R.id.barberInfo);
        TextView barberName = ViewBindings.findChildViewById(rootView, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        ImageView lockState = ViewBindings.findChildViewById(rootView, R.id.lockState);
        if (lockState == null) throw missing(view, R.id.lockState);
        TextView textAvailability = ViewBindings.findChildViewById(rootView, R.id.textAvailability);
        if (textAvailability == null) throw missing(view, R.id.textAvailability);
        // rootView appears twice: once as the root and again in the card slot, between lockState
        // and textAvailability.
        return new ItemBookingChooseBarberCellBinding(rootView, barberAvatar, barberInfo, barberName, lockState, rootView, textAvailability);
    }

    /**
     * Every lookup in bind uses this helper. The message turns the numeric ID into its resource
     * name, which can be matched against the layout.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
