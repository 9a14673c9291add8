package uj

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for Google Pay's pending-result callback (obfuscated; not served): N = its call id, kept in
 * R until the task completes or its time (b_2.a) is up; there is no sheet to hand a result to.
 */
class t_2 : OnCompleteListener<PaymentData>, Runnable {
    @JvmField
    var N = 0

    override fun onComplete(task: Task<PaymentData>) = run()

    override fun run() = R.remove(N)

    companion object {
        @JvmField
        val S = AtomicInteger()

        @JvmField
        val R = SparseArray<t_2>()

        @JvmField
        val Q = Handler(Looper.getMainLooper())
    }
}
