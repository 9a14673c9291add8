/*
 * Runs a token call on the k1_2 instance and wraps the returned token's id in Success, or wraps
 * whatever it throws in Failure.
 */
package com.privovik.common.data.payment

import com.privovik.common.trymonad.Try
import com.stripe.android.model.CardParams
import no.k1_2

abstract class BasePaymentsRepository(
    private val payFacPaymentsRepository: PayFacPaymentsRepository,
    private val stripe: k1_2,
) {

    suspend fun createCardTokenStripe(params: CardParams): Try<String> {
        return try {
            val token = stripe.a(
                params,
                stripe.b,
                null,
            )
            Try.Success(token.id)
        } catch (e: Throwable) {
            // Every Throwable is caught here, so callers always get a Try back instead of an
            // exception.
            Try.Failure(e)
        }
    }
}
