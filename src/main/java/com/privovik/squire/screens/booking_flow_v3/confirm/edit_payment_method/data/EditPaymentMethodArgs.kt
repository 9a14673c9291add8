/*
 * Carries the payment-method list, the current choice (which may be null) and the signed-out flag
 * into the edit screen as a Parcelable.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.data

import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPaymentMethodArgs(
    val paymentMethods: List<PaymentMethod>,
    val selectedPaymentMethod: PaymentMethod?,
    val isSignedOut: Boolean,
) : Parcelable
