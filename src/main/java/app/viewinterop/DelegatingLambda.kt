package app.viewinterop

import callbacks.InvokeCallback
import kotlin.jvm.internal.Lambda

/**
 * Wraps another callback and returns its result unchanged.
 */
class DelegatingLambda(@JvmField val delegate: InvokeCallback) : Lambda<Any?>(0), InvokeCallback {
    override fun invoke(): Any? {
        return delegate.invoke()
    }
}
