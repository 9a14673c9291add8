/*
 * Binds the appointment details screen: a frame root whose descendants include a scroll view, the
 * shop header texts and images, a directions button, the order lines container, price breakdown
 * rows, promo controls, two payment rows, reschedule, cancel and rebook buttons, a main processing
 * indicator and a frame container. inflate() inflates detached and attaches only on request;
 * bind() then resolves twenty-eight children in a fixed order, throwing a NullPointerException
 * that names the first absent ID. The constructor is public and stores its arguments as given, so
 * it can also build a binding from views the caller already holds.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.buttons.SecondaryButton;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.rows.RowInput;
import com.privovik.squireui.rows.RowPayment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.fragment_appointment_details. */
public final class FragmentAppointmentDetailsBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The rows below are looked up across the whole root, so bind() does not depend on which of
     * them sit inside this scroll view.
     */
    public final NestedScrollView scrollView;
    public final CloseButton closeButton;
    public final ImageView shopLocationImage;
    public final ImageView shopLocationPin;
    public final TextView shopName;
    public final TextView shopCancelledStatus;
    public final TextView shopAddressAndPhone;
    public final SecondaryButton shopDirections;
    public final TextView orderDetailsLabel;
    /**
     * bind() only checks that this container exists, not what it holds, so a container with no
     * children binds fine.
     */
    public final LinearLayout orderAppointmentsContainer;
    /**
     * The price rows from subtotal through total share the RowInput type, so two swapped IDs among
     * them would bind without error and show each value in the other's row.
     */
    public final RowInput subtotal;
    public final RowInput taxes;
    /**
     * taxesDetailedContainer is a LinearLayout kept apart from the taxes RowInput, giving detail
     * lines their own parent.
     */
    public final LinearLayout taxesDetailedContainer;
    public final RowInput fees;
    public final RowInput orderAllTips;
    public final RowInput membershipDiscounts;
    public final RowInput refunds;
    public final RowInput promoCode;
    /**
     * promoCode and addPromoCode are two distinct RowInput views, and bind() requires both to
     * exist in the layout.
     */
    public final RowInput addPromoCode;
    /**
     * processingPromo and mainProcessingIndicator are two separate ProcessingIndicator views under
     * different IDs.
     */
    public final ProcessingIndicator processingPromo;
    public final RowInput total;
    public final RowPayment payment;
    /**
     * payment and giftCardPayment are both RowPayment, so, as with the price rows, only their IDs
     * tell them apart.
     */
    public final RowPayment giftCardPayment;
    public final SecondaryButton reschedule;
    public final SecondaryButton cancel;
    public final PrimaryButton rebook;
    public final ProcessingIndicator mainProcessingIndicator;
    /**
     * container shares the root's FrameLayout type but is a separate descendant looked up by
     * R.id.container, not the view getRoot() returns.
     */
    public final FrameLayout container;

    /**
     * The constructor takes twenty-nine views, root first, and assigns each to the field of the
     * same name; bind() passes them in exactly this order.
     */
    public FragmentAppointmentDetailsBinding(FrameLayout rootView, NestedScrollView scrollView, CloseButton closeButton, ImageView shopLocationImage, ImageView shopLocationPin, TextView shopName, TextView shopCancelledStatus, TextView shopAddressAndPhone, SecondaryButton shopDirections, TextView orderDetailsLabel, LinearLayout orderAppointmentsContainer, RowInput subtotal, RowInput taxes, LinearLayout taxesDetailedContainer, RowInput fees, RowInput orderAllTips, RowInput membershipDiscounts, RowInput refunds, RowInput promoCode, RowInput addPromoCode, ProcessingIndicator processingPromo, RowInput total, RowPayment payment, RowPayment giftCardPayment, SecondaryButton reschedule, SecondaryButton cancel, PrimaryButton rebook, ProcessingIndicator mainProcessingIndicator, FrameLayout container) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.shopLocationImage = shopLocationImage;
        this.shopLocationPin = shopLocationPin;
        this.shopName = shopName;
        this.shopCancelledStatus = shopCancelledStatus;
        this.shopAddressAndPhone = shopAddressAndPhone;
        this.shopDirections = shopDirections;
        this.orderDetailsLabel = orderDetailsLabel;
        this.orderAppointmentsContainer = orderAppointmentsContainer;
        this.subtotal = subtotal;
        this.taxes = taxes;
        this.taxesDetailedContainer = taxesDetailedContainer;
        this.fees = fees;
        this.orderAllTips = orderAllTips;
        this.membershipDiscounts = membershipDiscounts;
        this.refunds = refunds;
        this.promoCode = promoCode;
        this.addPromoCode = addPromoCode;
        this.processingPromo = processingPromo;
        this.total = total;
        this.payment = payment;
        this.giftCardPayment = giftCardPayment;
        this.reschedule = reschedule;
        this.cancel = cancel;
        this.rebook = rebook;
        this.mainProcessingIndicator = mainProcessingIndicator;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation passes attach false and then calls addView only when asked, so a null parent is
     * accepted only when attachToParent is false.
     */
    public static FragmentAppointmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appointment_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAppointmentDetailsBinding bind(View view) {
        // The root must be a FrameLayout; any other type fails this cast before the first lookup.
        FrameLayout rootView = (FrameLayout) view;
        // findChildViewById checks each child of the root and their descendants but never the root
        // itself, so an ID placed on the root counts as missing.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        // A missing view throws at once, so for a layout lacking both scrollView and closeButton
        // only scrollView is reported.
        if (scrollView == null) throw missing(view, R.id.scrollView);
        CloseButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) throw missing(view, R.id.closeButton);
        ImageView shopLocationImage = ViewBindings.findChildViewById(rootView, R.id.shopLocationImage);
        if (shopLocationImage == null) throw missing(view, R.id.shopLocationImage);
        ImageView shopLocationPin = ViewBindings.findChildViewById(rootView, R.id.shopLocationPin);
        if (shopLocationPin == null) throw missing(view, R.id.shopLocationPin);
        TextView shopName = ViewBindings.findChildViewById(rootView, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        TextView shopCancelledStatus = ViewBindings.findChildViewById(rootView, R.id.shopCancelledStatus);
        if (shopCancelledStatus == null) throw missing(view, R.id.shopCancelledStatus);
        TextView shopAddressAndPhone = ViewBindings.findChildViewById(rootView, R.id.shopAddressAndPhone);
        if (shopAddressAndPhone == null) throw missing(view, R.id.shopAddressAndPhone);
        SecondaryButton shopDirections = ViewBindings.findChildViewById(rootView, R.id.shopDirections);
        if (shopDirections == null) throw missing(view, R.id.shopDirections);
        TextView orderDetailsLabel = ViewBindings.findChildViewById(rootView, R.id.orderDetailsLabel);
        if (orderDetailsLabel == null) throw missing(view, R.id.orderDetailsLabel);
        LinearLayout orderAppointmentsContainer = ViewBindings.findChildViewById(rootView, R.id.orderAppointmentsContainer);
        if (orderAppointmentsContainer == null) throw missing(view, R.id.orderAppointmentsContainer);
        // If the layout gave subtotal a TextView instead of a RowInput, this assignment would
        // throw ClassCastException rather than the missing-view exception.
        RowInput subtotal = ViewBindings.findChildViewById(rootView, R.id.subtotal);
        if (subtotal == null) throw missing(view, R.id.subtotal);
        RowInput taxes = ViewBindings.findChildViewById(rootView, R.id.taxes);
        if (taxes == null) throw missing(view, R.id.taxes);
        LinearLayout taxesDetailedContainer = ViewBindings.findChildViewById(rootView, R.id.taxesDetailedContainer);
        if (taxesDetailedContainer == null) throw missing(view, R.id.taxesDetailedContainer);
        RowInput fees = ViewBindings.findChildViewById(rootView, R.id.fees);
        if (fees == null) throw missing(view, R.id.fees);
        RowInput orderAllTips = ViewBindings.findChildViewById(rootView, R.id.orderAllTips);
        if (orderAllTips == null) throw missing(view, R.id.orderAllTips);
        RowInput membershipDiscounts = ViewBindings.findChildViewById(rootView, R.id.membershipDiscounts);
        if (membershipDiscounts == null) throw missing(view, R.id.membershipDiscounts);
        RowInput refunds = ViewBindings.findChildViewById(rootView, R.id.refunds);
        if (refunds == null) throw missing(view, R.id.refunds);
        RowInput promoCode = ViewBindings.findChildViewById(rootView, R.id.promoCode);
        if (promoCode == null) throw missing(view, R.id.promoCode);
        RowInput addPromoCode = ViewBindings.findChildViewById(rootView, R.id.addPromoCode);
        if (addPromoCode == null) throw missing(view, R.id.addPromoCode);
        ProcessingIndicator processingPromo = ViewBindings.findChildViewById(rootView, R.id.processingPromo);
        if (processingPromo == null) throw missing(view, R.id.processingPromo);
        RowInput total = ViewBindings.findChildViewById(rootView, R.id.total);
        if (total == null) throw missing(view, R.id.total);
        RowPayment payment = ViewBindings.findChildViewById(rootView, R.id.payment);
        if (payment == null) throw missing(view, R.id.payment);
        // Both payment rows are required, so a layout that omits giftCardPayment throws here
        // instead of binding.
        RowPayment giftCardPayment = ViewBindings.findChildViewById(rootView, R.id.giftCardPayment);
        if (giftCardPayment == null) throw missing(view, R.id.giftCardPayment);
        SecondaryButton reschedule = ViewBindings.findChildViewById(rootView, R.id.reschedule);
        if (reschedule == null) throw missing(view, R.id.reschedule);
        SecondaryButton cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        if (cancel == null) throw missing(view, R.id.cancel);
        PrimaryButton rebook = ViewBindings.findChildViewById(rootView, R.id.rebook);
        if (rebook == null) throw missing(view, R.id.rebook);
        ProcessingIndicator mainProcessingIndicator = ViewBindings.findChildViewById(rootView, R.id.mainProcessingIndicator);
        if (mainProcessingIndicator == null) throw missing(view, R.id.mainProcessingIndicator);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) throw missing(view, R.id.container);
        // Arguments follow the constructor's order exactly; because many share a type, a swap such
        // as taxes and fees would compile and bind each field to the other row.
        return new FragmentAppointmentDetailsBinding(rootView, scrollView, closeButton, shopLocationImage, shopLocationPin, shopName, shopCancelledStatus, shopAddressAndPhone, shopDirections, orderDetailsLabel, orderAppointmentsContainer, subtotal, taxes, taxesDetailedContainer, fees, orderAllTips, membershipDiscounts, refunds, promoCode, addPromoCode, processingPromo, total, payment, giftCardPayment, reschedule, cancel, rebook, mainProcessingIndicator, container);
    }

    /**
     * The message uses the ID's resource name, such as the entry for R.id.total, rather than its
     * integer value, and returning the exception lets each check read as throw missing(...).
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
