/*
 * Binds the secondary single-appointment card. inflate builds the CardView tree and calls bind,
 * which casts the root and resolves three TextViews and an avatar by id before constructing the
 * binding. Unlike the primary card, it exposes appointmentTime and has no photo, placeholder or
 * action button. A missing child stops binding with a NullPointerException naming its id.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_home_single_appointment_secondary. */
public final class ItemHomeSingleAppointmentSecondaryBinding implements ViewBinding {
    private final CardView rootView;
    public final TextView shopName;
    public final SquireAvatarView barberAvatar;
    public final TextView barberName;
    public final TextView appointmentTime;

    public ItemHomeSingleAppointmentSecondaryBinding(CardView rootView, TextView shopName, SquireAvatarView barberAvatar, TextView barberName, TextView appointmentTime) {
        this.rootView = rootView;
        this.shopName = shopName;
        this.barberAvatar = barberAvatar;
        this.barberName = barberName;
        this.appointmentTime = appointmentTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and attaches only when asked; with attachToParent true, a null
     * parent makes addView throw.
     */
    public static ItemHomeSingleAppointmentSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_single_appointment_secondary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast fails first for a root that is not a CardView. After it, each id is checked before
     * the next, so an absent barberName throws after shopName and barberAvatar resolve, and
     * appointmentTime is never looked up.
     */
    public static ItemHomeSingleAppointmentSecondaryBinding bind(View view) {
        CardView rootView = (CardView) view;
        TextView shopName = ViewBindings.findChildViewById(rootView, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        SquireAvatarView barberAvatar = ViewBindings.findChildViewById(rootView, R.id.barberAvatar);
        if (barberAvatar == null) throw missing(view, R.id.barberAvatar);
        TextView barberName = ViewBindings.findChildViewById(rootView, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        TextView appointmentTime = ViewBindings.findChildViewById(rootView, R.id.appointmentTime);
        if (appointmentTime == null) throw missing(view, R.id.appointmentTime);
        return new ItemHomeSingleAppointmentSecondaryBinding(rootView, shopName, barberAvatar, barberName, appointmentTime);
    }

    /**
     * Produces the NullPointerException for bind, with a message holding the resource name of the
     * absent id.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
