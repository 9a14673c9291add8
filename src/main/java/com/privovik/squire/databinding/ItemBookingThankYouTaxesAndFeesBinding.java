/*
 * Holds direct references to the views of a layout whose root is a MotionLayout; the constructor
 * fills every field once and callers read them as public final fields. It takes the root and six
 * child views, and it also stores two more fields that point to views it has already received.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_booking_thank_you_taxes_and_fees. */
public final class ItemBookingThankYouTaxesAndFeesBinding implements ViewBinding {
    private final MotionLayout rootView;
    public final ImageView feesInfoIcon;
    public final TextView feesLabelText;
    public final TextView feesValueText;
    public final ImageView minimizedChevronIcon;
    public final TextView minimizedTextView;
    public final TextView taxesValueText;
    public final MotionLayout motionLayout;
    public final ImageView feesContent;

    /**
     * Arguments are stored exactly as passed, with no null or membership check, so the caller
     * decides which views the fields point to.
     */
    public ItemBookingThankYouTaxesAndFeesBinding(MotionLayout rootView, ImageView feesInfoIcon, TextView feesLabelText, TextView feesValueText, ImageView minimizedChevronIcon, TextView minimizedTextView, TextView taxesValueText) {
        this.rootView = rootView;
        this.feesInfoIcon = feesInfoIcon;
        this.feesLabelText = feesLabelText;
        this.feesValueText = feesValueText;
        this.minimizedChevronIcon = minimizedChevronIcon;
        this.minimizedTextView = minimizedTextView;
        this.taxesValueText = taxesValueText;
        // This field is the root itself, so motionLayout and getRoot() return the same
        // MotionLayout, and a transition started through either one acts on that single view.
        this.motionLayout = rootView;
        // The minimized row's chevron: opaque only while the row is minimized (the scene fades it when expanded; the title stays).
        this.feesContent = minimizedChevronIcon;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }
}
