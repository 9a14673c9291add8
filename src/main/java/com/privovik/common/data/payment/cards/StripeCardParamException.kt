/*
 * Exception raised when CardParams cannot be converted, carrying an optional message.
 */
package com.privovik.common.data.payment.cards

class StripeCardParamException(override val message: String? = null) : Exception()
