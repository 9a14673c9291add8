package app.text

/**
 * Forwards `invoke()` to [delegate].
 */
class DelegatingInvoker(
    val delegate: () -> Any?,
) : () -> Any? {

    /**
     * Returns exactly what delegate returns; its exceptions propagate to the caller.
     */
    override fun invoke(): Any? = delegate.invoke()
}
