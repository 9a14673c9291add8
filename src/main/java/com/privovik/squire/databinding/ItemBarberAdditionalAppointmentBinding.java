/*
 * Binds a layout whose root is a CardView holding a SquireAvatarView, a ConstraintLayout
 * barberSecondaryAppointmentCard and two TextViews for date and time. inflate creates the tree
 * from its layout and calls bind, which casts the root to CardView and resolves the four children
 * by ID in field order. The first child that cannot be found ends bind with the exception built by
 * missing, so no partly filled binding is returned.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_barber_additional_appointment. */
public final class ItemBarberAdditionalAppointmentBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as CardView, so callers can use card-specific methods on it
     * without a cast.
     */
    private final CardView rootView;
    public final SquireAvatarView barberSecondaryAppointmentAvatar;
    /**
     * barberSecondaryAppointmentCard is a ConstraintLayout found among the descendants of the
     * CardView; it is a separate view from the root, despite its name.
     */
    public final ConstraintLayout barberSecondaryAppointmentCard;
    public final TextView barberSecondaryAppointmentDate;
    public final TextView barberSecondaryAppointmentTime;

    public ItemBarberAdditionalAppointmentBinding(CardView rootView, SquireAvatarView barberSecondaryAppointmentAvatar, ConstraintLayout barberSecondaryAppointmentCard, TextView barberSecondaryAppointmentDate, TextView barberSecondaryAppointmentTime) {
        this.rootView = rootView;
        this.barberSecondaryAppointmentAvatar = barberSecondaryAppointmentAvatar;
        this.barberSecondaryAppointmentCard = barberSecondaryAppointmentCard;
        this.barberSecondaryAppointmentDate = barberSecondaryAppointmentDate;
        this.barberSecondaryAppointmentTime = barberSecondaryAppointmentTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The returned binding's getRoot is the inflated CardView, whether or not it was attached to
     * parent.
     */
    public static ItemBarberAdditionalAppointmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_barber_additional_appointment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A root that is not a CardView fails at the cast before any child lookup, with
     * ClassCastException rather than the missing-view NullPointerException.
     */
    public static ItemBarberAdditionalAppointmentBinding bind(View view) {
        CardView rootView = (CardView) view;
        SquireAvatarView barberSecondaryAppointmentAvatar = ViewBindings.findChildViewById(rootView, R.id.barberSecondaryAppointmentAvatar);
        if (barberSecondaryAppointmentAvatar == null) throw missing(view, R.id.barberSecondaryAppointmentAvatar);
        // The lookup searches descendants of rootView, not rootView itself, so the ID
        // barberSecondaryAppointmentCard must sit on an inner view, not on the CardView root.
        ConstraintLayout barberSecondaryAppointmentCard = ViewBindings.findChildViewById(rootView, R.id.barberSecondaryAppointmentCard);
        if (barberSecondaryAppointmentCard == null) throw missing(view, R.id.barberSecondaryAppointmentCard);
        TextView barberSecondaryAppointmentDate = ViewBindings.findChildViewById(rootView, R.id.barberSecondaryAppointmentDate);
        if (barberSecondaryAppointmentDate == null) throw missing(view, R.id.barberSecondaryAppointmentDate);
        TextView barberSecondaryAppointmentTime = ViewBindings.findChildViewById(rootView, R.id.barberSecondaryAppointmentTime);
        if (barberSecondaryAppointmentTime == null) throw missing(view, R.id.barberSecondaryAppointmentTime);
        return new ItemBarberAdditionalAppointmentBinding(rootView, barberSecondaryAppointmentAvatar, barberSecondaryAppointmentCard, barberSecondaryAppointmentDate, barberSecondaryAppointmentTime);
    }

    /**
     * Builds the exception for bind, naming the absent view by its resource name from the root's
     * Resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
