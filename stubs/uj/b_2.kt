package uj

import android.os.SystemClock

/** Stand-in for Google Pay's AutoResolveHelper state (obfuscated; not served): a = result timeout, b = set-up time, c = its marker. */
object b_2 {
    @JvmField
    val a = 600_000L

    @JvmField
    val b = SystemClock.elapsedRealtime()

    @JvmField
    val c = Any()
}
