/*
 * Binds the secondary group-appointment card. inflate builds the CardView tree and calls bind,
 * which casts the root and resolves an avatar and three TextViews by id before constructing the
 * binding. Unlike the primary card, it exposes appointmentTime and has no photo, placeholder or
 * action button. Any absent child stops binding with a NullPointerException that names its id.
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

/** View binding of R.layout.item_home_group_appointment_secondary. */
public final class ItemHomeGroupAppointmentSecondaryBinding implements ViewBinding {
    private final CardView rootView;
    public final SquireAvatarView logo;
    public final TextView appointmentsCount;
    public final TextView atShopName;
    public final TextView appointmentTime;

    public ItemHomeGroupAppointmentSecondaryBinding(CardView rootView, SquireAvatarView logo, TextView appointmentsCount, TextView atShopName, TextView appointmentTime) {
        this.rootView = rootView;
        this.logo = logo;
        this.appointmentsCount = appointmentsCount;
        this.atShopName = atShopName;
        this.appointmentTime = appointmentTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then attaches to parent only when attachToParent is true; parent
     * must then be non-null.
     */
    public static ItemHomeGroupAppointmentSecondaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_group_appointment_secondary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup is checked before the next one runs. For example, an absent appointmentTime lets
     * the first three lookups succeed and throws only at the last check. A root that is not a
     * CardView fails earlier, at the cast.
     */
    public static ItemHomeGroupAppointmentSecondaryBinding bind(View view) {
        CardView rootView = (CardView) view;
        SquireAvatarView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) throw missing(view, R.id.logo);
        TextView appointmentsCount = ViewBindings.findChildViewById(rootView, R.id.appointmentsCount);
        if (appointmentsCount == null) throw missing(view, R.id.appointmentsCount);
        TextView atShopName = ViewBindings.findChildViewById(rootView, R.id.atShopName);
        if (atShopName == null) throw missing(view, R.id.atShopName);
        TextView appointmentTime = ViewBindings.findChildViewById(rootView, R.id.appointmentTime);
        if (appointmentTime == null) throw missing(view, R.id.appointmentTime);
        return new ItemHomeGroupAppointmentSecondaryBinding(rootView, logo, appointmentsCount, atShopName, appointmentTime);
    }

    /**
     * Returns the NullPointerException that bind throws, with a message built from the id's
     * resource name.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
