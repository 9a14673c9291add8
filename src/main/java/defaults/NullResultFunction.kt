/*
 * A single shared zero-argument function whose every invocation returns null.
 */
package defaults

import kotlin.jvm.internal.Lambda

object NullResultFunction : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? = null
}
