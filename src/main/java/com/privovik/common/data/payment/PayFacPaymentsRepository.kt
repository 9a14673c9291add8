/*
 * Builds a token request of type "card" from Stripe CardParams and sends it through PayfacApi. The
 * result is only the token string, or the API's failure passed through unchanged.
 */
package com.privovik.common.data.payment

import com.privovik.common.data.payment.cards.toStripeCardInfo
import com.privovik.common.data.payment.payfac.PayfacApi
import com.privovik.common.data.payment.payfac.TokenRequest
import com.privovik.common.trymonad.Try
import com.stripe.android.model.CardParams
import javax.inject.Inject

@Suppress("TooGenericExceptionCaught")
class PayFacPaymentsRepository @Inject constructor(
    private val api: PayfacApi,
) {
    suspend fun createCardToken(params: CardParams): Try<String> {

        val cardInfo = params.toStripeCardInfo()

        // Expiry month and year go out as plain decimal strings, so month 3 is sent as "3", not
        // "03". The postal code may be null.
        val request = TokenRequest(
            type = "card",
            data = TokenRequest.CardData(
                number = cardInfo.number,
                expYear = cardInfo.expYear.toString(),
                expMonth = cardInfo.expMonth.toString(),
                cvc = cardInfo.cvc,
                zipCode = cardInfo.postalCode,
            )
        )

        // Only the token field of a successful response is kept, and a failure keeps its original
        // error.
        return when (val result = api.createToken(request)) {
            is Try.Success -> Try.Success(result.value.token)
            is Try.Failure -> Try.Failure(result.error)
        }
    }
}
