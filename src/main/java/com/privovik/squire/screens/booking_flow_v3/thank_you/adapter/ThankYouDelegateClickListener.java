/*
 * Routes clicks on booking thank-you rows to a caller-supplied callback, choosing by type what to
 * pass: the add-to-calendar row's id, its confirmation code, the taxes-and-fees info icon view, or
 * a shop location's id. The held view holder supplies that value from its bound item or binding.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter;

import android.view.View;
import android.widget.ImageView;

import com.privovik.squire.data.features.appointments.DelegateItems;
import com.privovik.squire.databinding.ItemBookingThankYouTaxesAndFeesBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class ThankYouDelegateClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int type;
    /**
     * Untyped, so nothing here checks that the callback accepts what its branch passes.
     */
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The checked item is cast to the row class this branch expects; a holder bound to
                // another class throws ClassCastException on click.
                this.callback.invoke(((BookingThankYouAddToCalendarListItem) DelegateItems.checkedItem(this.callback,
                        "$onAddToCalendarClick", this.holder, "$this_adapterDelegateViewBinding")).getId());
                return;
            case 1:
                this.callback.invoke(((BookingThankYouConfirmationCodeListItem) DelegateItems.checkedItem(this.callback,
                        "$onCodeClick", this.holder, "$this_adapterDelegateViewBinding")).getConfirmationCode());
                return;
            // Cases 2 and 3 run identical steps.
            case 2:
                Intrinsics.checkNotNullParameter(this.callback, "$onFeeInfoClick");
                Intrinsics.checkNotNullParameter(this.holder, "$this_adapterDelegateViewBinding");
                // The icon view itself goes to the callback, and the binding must be a
                // taxes-and-fees binding for this cast to succeed.
                ImageView imageView = ((ItemBookingThankYouTaxesAndFeesBinding) this.holder.getBinding()).feesInfoIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "feesInfoIcon");
                this.callback.invoke(imageView);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.callback, "$onFeeInfoClick");
                Intrinsics.checkNotNullParameter(this.holder, "$this_adapterDelegateViewBinding");
                ImageView imageView2 = ((ItemBookingThankYouTaxesAndFeesBinding) this.holder.getBinding()).feesInfoIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "feesInfoIcon");
                this.callback.invoke(imageView2);
                return;
            // Any type other than 0 to 3, negatives included, lands here.
            default:
                this.callback.invoke(((ShopLocationListItem) DelegateItems.checkedItem(this.callback,
                        "$onGetDirectionClick", this.holder, "$this_adapterDelegateViewBinding")).getId());
                return;
        }
    }

    public ThankYouDelegateClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder holder, int i) {
        this.type = i;
        this.callback = function1;
        this.holder = holder;
    }
}
