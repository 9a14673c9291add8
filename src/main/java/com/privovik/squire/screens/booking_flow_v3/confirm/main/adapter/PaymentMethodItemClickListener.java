/*
 * Handles clicks on a payment-method list row by calling one stored callback, picked by type:
 * types 0 and 1 hand it the row item's paymentMethod, and any other type hands it the row's icon
 * ImageView.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.privovik.squire.data.features.appointments.ToStringHelper;
import com.privovik.squire.databinding.ItemBookingLeftRightWithIconBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sm.b_2;

public final class PaymentMethodItemClickListener implements View.OnClickListener {

	public final int type;
	public final b_2 viewHolder;
	public final Function1 callback;

	public PaymentMethodItemClickListener(
					Function1 callback, b_2 viewHolder, int type) {
		this.type = type;
		this.callback = callback;
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				Function1 onClick = this.callback;
				b_2 clickHolder = this.viewHolder;
				// The helper's result is cast to BookingConfirmPaymentMethodListItem, so a row
				// holding another item type throws ClassCastException; only its paymentMethod
				// reaches the callback.
				onClick.invoke(((BookingConfirmPaymentMethodListItem) ToStringHelper.checkParamsAndGetItem(onClick,
								"$onClick", clickHolder, "$this_adapterDelegateViewBinding")).paymentMethod);
				return;
			// Same path as case 0; the two differ only in the names passed to the helper.
			case 1:
				Function1 itCallback = this.callback;
				b_2 itHolder = this.viewHolder;
				itCallback.invoke(((BookingConfirmPaymentMethodListItem) ToStringHelper.checkParamsAndGetItem(itCallback,
								"$it", itHolder, "$this_adapterDelegateViewBinding")).paymentMethod);
				return;
			default:
				Function1 onIconClick = this.callback;
				b_2 iconHolder = this.viewHolder;
				Intrinsics.checkNotNullParameter(onIconClick, "$onIconClick");
				Intrinsics.checkNotNullParameter(iconHolder, "$this_adapterDelegateViewBinding");
				// The holder's u field is cast to ItemBookingLeftRightWithIconBinding, so this
				// branch needs a holder built with that layout.
				ImageView icon = ((ItemBookingLeftRightWithIconBinding) iconHolder.u).icon;
				Intrinsics.checkNotNullExpressionValue(icon, "icon");
				onIconClick.invoke(icon);
		}
	}
}
