package no

import org.json.JSONObject

/** Stand-in for Stripe's GooglePayConfig (obfuscated; the Stripe SDK is not served): a() = the tokenization specification. */
class x_2(private val publishableKey: String, private val connectedAccountId: String) {
    fun a(): JSONObject = JSONObject()
        .put("type", "PAYMENT_GATEWAY")
        .put("parameters", JSONObject().put("gateway", "stripe").put("stripe:publishableKey", publishableKey))
}
