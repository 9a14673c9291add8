/*
 * Binds a payment-card list row. inflate builds the ConstraintLayout tree and passes it to bind,
 * which casts the root and resolves two AppCompatImageViews and a MaterialTextView by id. Every
 * lookup is null-checked in order and the first failure throws from missing, so the constructor
 * only receives a complete set of views.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_cards_list_payment_card. */
public final class ItemCardsListPaymentCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView paymentIcon;
    public final AppCompatImageView paymentSelection;
    public final MaterialTextView paymentText;

    public ItemCardsListPaymentCardBinding(ConstraintLayout rootView, AppCompatImageView paymentIcon, AppCompatImageView paymentSelection, MaterialTextView paymentText) {
        this.rootView = rootView;
        this.paymentIcon = paymentIcon;
        this.paymentSelection = paymentSelection;
        this.paymentText = paymentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater only to get layout params, and attaches by hand when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ItemCardsListPaymentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cards_list_payment_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast fails with ClassCastException if the root is not a ConstraintLayout. The lookups
     * then search the root's children; for example, if paymentSelection is absent, the paymentIcon
     * lookup succeeds and the second check throws.
     */
    public static ItemCardsListPaymentCardBinding bind(View view) {
        ConstraintLayout rootView = (ConstraintLayout) view;
        AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, R.id.paymentIcon);
        if (paymentIcon == null) throw missing(view, R.id.paymentIcon);
        AppCompatImageView paymentSelection = ViewBindings.findChildViewById(rootView, R.id.paymentSelection);
        if (paymentSelection == null) throw missing(view, R.id.paymentSelection);
        MaterialTextView paymentText = ViewBindings.findChildViewById(rootView, R.id.paymentText);
        if (paymentText == null) throw missing(view, R.id.paymentText);
        return new ItemCardsListPaymentCardBinding(rootView, paymentIcon, paymentSelection, paymentText);
    }

    /**
     * Builds, but does not throw, the NullPointerException whose message gives the resource name
     * of the missing id.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
