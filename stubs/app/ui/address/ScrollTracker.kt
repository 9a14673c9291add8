// Stand-ins for Compose foundation state holders (Compose for Android is not served) under the
// names app/ui/address uses: only the members its lambdas and coroutines read and write.
package app.ui.address

import android.view.ViewConfiguration

fun interface IntValue {
    fun intValue(): Int
}

class ScrollTracker(val position: IntValue, val maxPosition: IntValue)

class RequestNode(val requester: Any?)

class ParcelHelper {
    var press: Any? = null
}

object ClickTimings {
    val tapDelay: Long = ViewConfiguration.getTapTimeout().toLong()
}
