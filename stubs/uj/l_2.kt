package uj

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wallet.IsReadyToPayRequest

/** Stand-in for Google Pay's isReadyToPay remote call (obfuscated; not served): not ready. */
class l_2(val request: IsReadyToPayRequest) : RemoteCall<Api.AnyClient, TaskCompletionSource<Boolean>> {
    override fun accept(client: Api.AnyClient, result: TaskCompletionSource<Boolean>) = result.setResult(false)
}
