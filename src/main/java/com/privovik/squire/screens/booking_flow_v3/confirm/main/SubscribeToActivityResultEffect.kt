/*
 * Turns the app's activity results into Google Pay result messages. Results with a request code
 * other than 53 are dropped. An OK result is parsed through Stripe's Google Pay params into a map,
 * which must hold billing email, phone and name plus a card token; the first missing field yields
 * a Failure with its own message string. When all are present, a Customer is built and returned in
 * a Success with the token. Canceled results emit nothing, an AutoResolveHelper error is logged
 * and becomes a Failure, and any other result code becomes Cancelled.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import android.app.Activity
import com.privovik.squire.data.GooglePayException
import com.privovik.squire.data.GooglePayService
import com.privovik.squire.data.migration.Customer
import com.privovik.squirecutzconnect.R
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import logging.Logger
import org.json.JSONObject

private fun subscribeToActivityResultEffect(
        deps: BookingConfirm.Deps
): Flow<BookingConfirm.Msg> {
    return deps.activityResultProvider.results
            .mapNotNull { activityResultEvent ->
                deps.googlePayService.run {
                    // Only the result of the Google Pay request is handled
                    if (activityResultEvent.requestCode != 53) return@mapNotNull null

                    when (activityResultEvent.resultCode) {
                        // An OK result must carry an intent, or the !! throws. When getFromIntent
                        // returns null, the trailing elvis below yields the payment_failed
                        // failure.
                        Activity.RESULT_OK -> PaymentData.getFromIntent(activityResultEvent.data!!)?.let { paymentData ->
                            val paymentMap = PaymentMethodCreateParams.createFromGooglePay(
                                    JSONObject(paymentData.toJson())
                            ).toParamMap()

                            // Values of the wrong type read as null through as?, the same as
                            // absent ones.
                            val billingDetails = paymentMap["billing_details"] as? Map<*, *>

                            val email = billingDetails?.get("email") as? String
                            // The fields are checked in the order email, phone, name, card token.
                            // Only the first missing one is reported, and the later ones are not
                            // read.
                            if (email == null) {
                                GooglePayService.Result.Failure(
                                        GooglePayException(resources.getString(R.string.payment_no_email))
                                )
                            } else {
                                val phone = billingDetails?.get("phone") as? String
                                if (phone == null) {
                                    GooglePayService.Result.Failure(
                                            GooglePayException(resources.getString(R.string.payment_no_phone))
                                    )
                                } else {
                                    val name = billingDetails?.get("name") as? String
                                    if (name == null) {
                                        GooglePayService.Result.Failure(
                                                GooglePayException(resources.getString(R.string.payment_no_name))
                                        )
                                    } else {
                                        val card = paymentMap["card"] as? Map<*, *>
                                        val token = card?.get("token") as? String
                                        if (token == null) {
                                            GooglePayService.Result.Failure(
                                                    GooglePayException(resources.getString(R.string.payment_invalid_card))
                                            )
                                        } else {
                                            val customer = Customer()
                                            // Example: "Ann Lee Smith" gives first name "Ann" and
                                            // last name "Lee", and the rest is dropped. "Ann"
                                            // gives last name "".
                                            customer.firstName = name.split(" ").getOrNull(0) ?: ""
                                            customer.lastName = name.split(" ").getOrNull(1) ?: ""
                                            customer.email = email
                                            customer.phone = phone

                                            GooglePayService.Result.Success(customer, token)
                                        }
                                    }
                                }
                            }
                        } ?: GooglePayService.Result.Failure(
                                GooglePayException(resources.getString(R.string.payment_failed))
                        )
                        // The null is removed by mapNotNull, so a canceled payment sends no
                        // message.
                        Activity.RESULT_CANCELED -> null
                        AutoResolveHelper.RESULT_ERROR -> {
                            // Status passed in from AutoResolveHelper
                            val status = AutoResolveHelper.getStatusFromIntent(activityResultEvent.data)
                            Logger.e(status.toString())
                            GooglePayService.Result.Failure(
                                    GooglePayException(
                                            status?.statusMessage ?: resources.getString(R.string.payment_no_email)
                                    )
                            )
                        }
                        else -> GooglePayService.Result.Cancelled
                    }
                }
            }
            .map { googlePayResult ->
                BookingConfirm.Msg.GooglePayResult(googlePayResult)
            }
}
