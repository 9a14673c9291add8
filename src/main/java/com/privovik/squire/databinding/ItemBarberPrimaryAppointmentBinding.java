/*
 * Gives typed access to an appointment card: a CardView root holding a ConstraintLayout
 * barberPrimaryAppointmentCard, a SquireAvatarView, an ImageView barberPrimaryAppointmentMap and
 * six TextViews for address, country, date, duration, service name and time. inflate builds the
 * tree and passes it to bind, which casts the root and resolves the nine children by ID, one after
 * another. Each lookup is checked before the next, and the first absent view ends bind with the
 * exception from missing. Fields, constructor parameters and lookups share one order, sorted
 * alphabetically by the part after barberPrimaryAppointment.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.images.SquireAvatarView;

/** View binding of R.layout.item_barber_primary_appointment. */
public final class ItemBarberPrimaryAppointmentBinding implements ViewBinding {
    /**
     * getRoot returns this CardView with its own type; it is the outermost view and is distinct
     * from barberPrimaryAppointmentCard.
     */
    private final CardView rootView;
    public final TextView barberPrimaryAppointmentAddress;
    public final SquireAvatarView barberPrimaryAppointmentAvatar;
    /**
     * An inner ConstraintLayout found by ID beneath the CardView root, not the root itself.
     */
    public final ConstraintLayout barberPrimaryAppointmentCard;
    public final TextView barberPrimaryAppointmentCountry;
    public final TextView barberPrimaryAppointmentDate;
    public final TextView barberPrimaryAppointmentDuration;
    /**
     * barberPrimaryAppointmentMap is declared as a plain ImageView; the binding only exposes it
     * and loads no image into it.
     */
    public final ImageView barberPrimaryAppointmentMap;
    public final TextView barberPrimaryAppointmentServiceName;
    public final TextView barberPrimaryAppointmentTime;

    public ItemBarberPrimaryAppointmentBinding(CardView rootView, TextView barberPrimaryAppointmentAddress, SquireAvatarView barberPrimaryAppointmentAvatar, ConstraintLayout barberPrimaryAppointmentCard, TextView barberPrimaryAppointmentCountry, TextView barberPrimaryAppointmentDate, TextView barberPrimaryAppointmentDuration, ImageView barberPrimaryAppointmentMap, TextView barberPrimaryAppointmentServiceName, TextView barberPrimaryAppointmentTime) {
        this.rootView = rootView;
        this.barberPrimaryAppointmentAddress = barberPrimaryAppointmentAddress;
        this.barberPrimaryAppointmentAvatar = barberPrimaryAppointmentAvatar;
        this.barberPrimaryAppointmentCard = barberPrimaryAppointmentCard;
        this.barberPrimaryAppointmentCountry = barberPrimaryAppointmentCountry;
        this.barberPrimaryAppointmentDate = barberPrimaryAppointmentDate;
        this.barberPrimaryAppointmentDuration = barberPrimaryAppointmentDuration;
        this.barberPrimaryAppointmentMap = barberPrimaryAppointmentMap;
        this.barberPrimaryAppointmentServiceName = barberPrimaryAppointmentServiceName;
        this.barberPrimaryAppointmentTime = barberPrimaryAppointmentTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent lends layout parameters at inflation, and the root is appended to parent only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ItemBarberPrimaryAppointmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_barber_primary_appointment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root cast comes first, so a layout whose top element is not a CardView fails before any
     * of the nine lookups.
     */
    public static ItemBarberPrimaryAppointmentBinding bind(View view) {
        CardView rootView = (CardView) view;
        // Lookups follow the same alphabetical order as the fields; if Country and Time are both
        // absent, the exception names barberPrimaryAppointmentCountry because it is checked
        // earlier.
        TextView barberPrimaryAppointmentAddress = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentAddress);
        if (barberPrimaryAppointmentAddress == null) throw missing(view, R.id.barberPrimaryAppointmentAddress);
        SquireAvatarView barberPrimaryAppointmentAvatar = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentAvatar);
        if (barberPrimaryAppointmentAvatar == null) throw missing(view, R.id.barberPrimaryAppointmentAvatar);
        ConstraintLayout barberPrimaryAppointmentCard = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentCard);
        if (barberPrimaryAppointmentCard == null) throw missing(view, R.id.barberPrimaryAppointmentCard);
        TextView barberPrimaryAppointmentCountry = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentCountry);
        if (barberPrimaryAppointmentCountry == null) throw missing(view, R.id.barberPrimaryAppointmentCountry);
        TextView barberPrimaryAppointmentDate = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentDate);
        if (barberPrimaryAppointmentDate == null) throw missing(view, R.id.barberPrimaryAppointmentDate);
        TextView barberPrimaryAppointmentDuration = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentDuration);
        if (barberPrimaryAppointmentDuration == null) throw missing(view, R.id.barberPrimaryAppointmentDuration);
        // The lookup's generic type makes the assignment cast the found view to ImageView, so a
        // map view of an unrelated class throws ClassCastException here, not NullPointerException.
        ImageView barberPrimaryAppointmentMap = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentMap);
        if (barberPrimaryAppointmentMap == null) throw missing(view, R.id.barberPrimaryAppointmentMap);
        TextView barberPrimaryAppointmentServiceName = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentServiceName);
        if (barberPrimaryAppointmentServiceName == null) throw missing(view, R.id.barberPrimaryAppointmentServiceName);
        TextView barberPrimaryAppointmentTime = ViewBindings.findChildViewById(rootView, R.id.barberPrimaryAppointmentTime);
        if (barberPrimaryAppointmentTime == null) throw missing(view, R.id.barberPrimaryAppointmentTime);
        // Six of the nine children are TextViews, so the compiler cannot catch swapped arguments
        // among them; the argument order must match the parameter order exactly, or date and time,
        // for example, would be crossed.
        return new ItemBarberPrimaryAppointmentBinding(rootView, barberPrimaryAppointmentAddress, barberPrimaryAppointmentAvatar, barberPrimaryAppointmentCard, barberPrimaryAppointmentCountry, barberPrimaryAppointmentDate, barberPrimaryAppointmentDuration, barberPrimaryAppointmentMap, barberPrimaryAppointmentServiceName, barberPrimaryAppointmentTime);
    }

    /**
     * Returns the exception instead of throwing it, so each check in bind reads throw
     * missing(...); the message carries the resource name for the ID given.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
