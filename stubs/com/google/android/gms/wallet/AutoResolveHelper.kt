package com.google.android.gms.wallet

import android.content.Intent
import com.google.android.gms.common.api.Status

/** Stand-in for Google Pay's (play-services-wallet, not served) result helper: RESULT_ERROR and the status an error result carries. */
object AutoResolveHelper {
    const val RESULT_ERROR = 1

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? = data?.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status")
}
