/*
 * Zero-argument factories chosen by an integer kind, where each invoke builds a new channel,
 * main-dispatcher coroutine scope or main-looper handler.
 */
package balloon

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

class LazyProviderFunction(val kind: Int) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? =
    when (kind) {
      0 -> Channel<Any?>()
      1 -> CoroutineScope(Dispatchers.Main)
      else -> Handler(Looper.getMainLooper())
    }

  companion object {
    @JvmField
    val CACHE_FACTORY = LazyProviderFunction(0)

    @JvmField
    val SCHEDULER_FACTORY = LazyProviderFunction(1)

    @JvmField
    val HANDLER_FACTORY = LazyProviderFunction(2)
  }
}
