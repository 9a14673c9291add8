/*
 * Checks whether Google Pay can be used and starts a Google Pay card payment from the current
 * activity. isGooglePayAvailable suspends until a ready-to-pay read resolves, and returns false
 * when the feature flag is off. payWithGoogle builds a payment data request and registers a t_2
 * callback under a fresh id. It then adds a zzd fragment whose arguments and tag carry that same
 * id. Both paths get their payments client from createPaymentsClient, which picks the wallet
 * environment from the build type.
 */
package com.privovik.squire.data

import android.app.Activity
import android.app.Fragment
import android.content.res.Resources
import android.os.Bundle
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.BuildConfig
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.zzd
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.x_2
import org.json.JSONArray
import org.json.JSONObject
import uj.c_2
import uj.e_2
import uj.f_2
import uj.g_2
import uj.l_2
import uj.t_2

/**
 * The activity watcher supplies the activity for both flows, stripeKey feeds the tokenization
 * specification, and configProvider is read for the Google Pay feature flag.
 */
class GooglePayService @Inject constructor(
    private val activityWatcher: CurrentActivityWatcher,
    private val resources: Resources,
    @Named private val stripeKey: String,
    private val configProvider: ConfigProvider,
) {

    /**
     * Each branch resumes the continuation once: false when the flag is off, false from the
     * watcher's fallback lambda, or the read's outcome.
     */
    suspend fun isGooglePayAvailable(): Boolean {
        return suspendCoroutine { continuation ->
            if (FeatureConfig.googlePay.isEnabled(configProvider)) {
                activityWatcher.withActivity(true, { continuation.resume(false) }) { activity ->
                    val paymentsClient = createPaymentsClient(activity)
                    // Describes API version 2.0 accepting CARD with PAN_ONLY and CRYPTOGRAM_3DS
                    // auth over five card networks; payWithGoogle repeats the same card block and
                    // adds billing fields to it.
                    val isReadyToPayJson = JSONObject()
                        .put("apiVersion", 2)
                        .put("apiVersionMinor", 0)
                        .put(
                            "allowedPaymentMethods",
                            JSONArray().put(
                                JSONObject()
                                    .put("type", "CARD")
                                    .put(
                                        "parameters",
                                        JSONObject()
                                            .put(
                                                "allowedAuthMethods",
                                                JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"),
                                            )
                                            .put(
                                                "allowedCardNetworks",
                                                JSONArray().put("AMEX").put("DISCOVER").put("JCB")
                                                    .put("MASTERCARD").put("VISA"),
                                            ),
                                    ),
                            ),
                        ).toString()
                    val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)
                    // Wraps l_2(request) in a TaskApiCall typed to Boolean and runs it as a read,
                    // so the result arrives on the task's completion listener.
                    paymentsClient.doRead(
                        TaskApiCall.builder<com.google.android.gms.common.api.Api.AnyClient, Boolean>()
                            .setMethodKey(23705)
                            .run(l_2(request))
                            .build(),
                    ).addOnCompleteListener(OnCompleteListener { task ->
                        val canPayGoogle = task.isSuccessful && true == task.result
                        continuation.resume(canPayGoogle)
                    })
                }
            } else {
                continuation.resume(false)
            }
        }
    }

    /**
     * Returns nothing; the payment outcome goes to the registered t_2 callback and the added
     * fragment, not to the caller.
     */
    fun payWithGoogle() {

        activityWatcher.callWithActivity { activity ->
            val paymentsClient = createPaymentsClient(activity)
            // Billing address uses MIN format with a phone number, the tokenization spec comes
            // from x_2(stripeKey, "").a(), and transactionInfo states a FINAL total of "10.00"
            // USD.
            val paymentDataRequestJson = JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put(
                    "allowedPaymentMethods",
                    JSONArray().put(
                        JSONObject()
                            .put("type", "CARD")
                            .put(
                                "parameters",
                                JSONObject()
                                    .put(
                                        "allowedAuthMethods",
                                        JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"),
                                    )
                                    .put(
                                        "allowedCardNetworks",
                                        JSONArray()
                                            .put("AMEX")
                                            .put("DISCOVER")
                                            .put("JCB")
                                            .put("MASTERCARD")
                                            .put("VISA"),
                                    )
                                    .put("billingAddressRequired", true)
                                    .put(
                                        "billingAddressParameters",
                                        JSONObject()
                                            .put("format", "MIN")
                                            .put("phoneNumberRequired", true),
                                    ),
                            )
                            .put(
                                "tokenizationSpecification",
                                x_2(stripeKey, "").a(),
                            ),
                    ),
                )
                .put(
                    "transactionInfo",
                    JSONObject()
                        .put("totalPrice", "10.00")
                        .put("totalPriceStatus", "FINAL")
                        .put("currencyCode", "USD"),
                )
                .put("emailRequired", true)

            val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
            val task = paymentsClient.a(request)
            // reading the resolve helper's static state initializes that class
            uj.b_2.c
            // The id is taken from the atomic counter t_2.S and stored on the callback before the
            // callback is registered in t_2.R, posted on t_2.Q after uj.b_2.a, and attached to the
            // task. The bundle and the fragment tag below read the same id.
            val callback = t_2()
            val callId = t_2.S.incrementAndGet()
            callback.N = callId
            t_2.R.put(callId, callback)
            t_2.Q.postDelayed(callback, uj.b_2.a)

            task.addOnCompleteListener(callback)
            val resolveCallId = callback.N
            // resolveCallId links the fragment back to the callback registered in t_2.R under the
            // same id.
            val bundle = Bundle().apply {
                putInt("resolveCallId", resolveCallId)
                putInt("requestCode", 53)
                putLong(
                    "initializationElapsedRealtime",
                    uj.b_2.b,
                )
            }
            val fragment: Fragment = zzd()
            fragment.setArguments(bundle)
            // Added without a container, so the fragment has no view; with callback id 7 the tag
            // is "uj.b7". commit() schedules the transaction rather than running it immediately.
            activity.fragmentManager.beginTransaction().add(
                fragment,
                "uj.b" + callback.N,
            ).commit()
        }
    }

    /**
     * A "release" build type gets 1, while "debug" or "qa" get 3.
     */
    private fun createPaymentsClient(activity: Activity): c_2 {
        // 1 is the production environment, 3 the test environment
        val environment = if (BuildConfig.BUILD_TYPE != "debug" && BuildConfig.BUILD_TYPE != "qa") {
            1
        } else {
            3
        }
        // The environment is set on the e_2 builder, wrapped into f_2 options and passed with
        // g_2.a and default API settings to c_2.
        val walletOptionsBuilder = e_2()
        walletOptionsBuilder.a(environment)
        val walletOptions = f_2(walletOptionsBuilder)
        return c_2(activity, g_2.a, walletOptions, GoogleApi.Settings.DEFAULT_SETTINGS)
    }

    /**
     * Payment outcomes: Success carries the customer and payment token, Failure wraps a
     * GooglePayException, and Cancelled carries no data.
     */
    sealed class Result {
        data class Success(val customer: Customer, val paymentToken: String) : Result()
        data class Failure(val exception: GooglePayException) : Result()
        data object Cancelled : Result()
    }

    companion object
}
