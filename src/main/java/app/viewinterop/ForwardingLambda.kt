/*
 * Zero-argument function that forwards each call to its delegate and returns its result.
 */
package app.viewinterop

import kotlin.jvm.internal.Lambda

class ForwardingLambda(@JvmField val delegate: () -> Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return delegate.invoke()
    }
}
