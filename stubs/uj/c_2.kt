package uj

import android.app.Activity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest

/**
 * Stand-in for Google Pay's PaymentsClient (obfuscated; play-services-wallet not served): there is no
 * Google Pay on this machine, so every call fails with "API not connected" (not available, unpaid).
 */
class c_2(activity: Activity, api: Any, options: f_2, settings: GoogleApi.Settings) {
    /** isReadyToPay. */
    fun <A : Api.AnyClient, T> doRead(call: TaskApiCall<A, T>): Task<T> = notConnected()

    /** loadPaymentData. */
    fun a(request: PaymentDataRequest): Task<PaymentData> = notConnected()

    private fun <T> notConnected(): Task<T> = Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}
