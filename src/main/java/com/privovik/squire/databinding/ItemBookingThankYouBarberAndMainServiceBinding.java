/*
 * Wraps the barber and main-service block of the thank-you screen: a barber photo plus name, total
 * cost, main service and its price. inflate builds the layout and hands it to bind. bind resolves
 * the five children in that order, throwing through missing at the first absent one, and casts the
 * root to ConstraintLayout only after all succeed.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_thank_you_barber_and_main_service. */
public final class ItemBookingThankYouBarberAndMainServiceBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot hands callers the concrete layout without a further
     * cast.
     */
    private final ConstraintLayout rootView;
    /**
     * Found by ID below the root; a view of another type there fails with ClassCastException
     * during bind.
     */
    public final ImageView barberPhoto;
    public final TextView barberName;
    /**
     * Separate from mainServicePrice, so the layout carries one text for the total and another for
     * the main service's own price.
     */
    public final TextView allServiceCost;
    public final TextView mainService;
    /**
     * Checked last of the five, so a missing price is reported only when all other children exist.
     */
    public final TextView mainServicePrice;

    /**
     * Public and unchecked: arguments are stored as given, and only bind guarantees they are
     * non-null.
     */
    public ItemBookingThankYouBarberAndMainServiceBinding(ConstraintLayout rootView, ImageView barberPhoto, TextView barberName, TextView allServiceCost, TextView mainService, TextView mainServicePrice) {
        this.rootView = rootView;
        this.barberPhoto = barberPhoto;
        this.barberName = barberName;
        this.allServiceCost = allServiceCost;
        this.mainService = mainService;
        this.mainServicePrice = mainServicePrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBookingThankYouBarberAndMainServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_thank_you_barber_and_main_service, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The error names the earliest absent ID in the order photo, name, total cost, main service,
     * price.
     */
    public static ItemBookingThankYouBarberAndMainServiceBinding bind(View view) {
        ImageView barberPhoto = ViewBindings.findChildViewById(view, R.id.barberPhoto);
        if (barberPhoto == null) throw missing(view, R.id.barberPhoto);
        TextView barberName = ViewBindings.findChildViewById(view, R.id.barberName);
        if (barberName == null) throw missing(view, R.id.barberName);
        TextView allServiceCost = ViewBindings.findChildViewById(view, R.id.allServiceCost);
        if (allServiceCost == null) throw missing(view, R.id.allServiceCost);
        TextView mainService = ViewBindings.findChildViewById(view, R.id.mainService);
        if (mainService == null) throw missing(view, R.id.mainService);
        TextView mainServicePrice = ViewBindings.findChildViewById(view, R.id.mainServicePrice);
        if (mainServicePrice == null) throw missing(view, R.id.mainServicePrice);
        // The root is cast only after all five lookups succeed, so a missing child is reported
        // before a wrong root type would be.
        return new ItemBookingThankYouBarberAndMainServiceBinding((ConstraintLayout) view, barberPhoto, barberName, allServiceCost, mainService, mainServicePrice);
    }

    /**
     * Only reached on the failure path; the message carries the resource name of the ID that was
     * not found.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
