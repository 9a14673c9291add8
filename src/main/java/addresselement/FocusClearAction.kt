/*
 * Wraps a focus manager and a callback as a no-argument action. Each invoke passes focusManager to
 * q2.g_2.a first and then runs onAction.
 */
package addresselement

internal class FocusClearAction(
    private val focusManager: q2.g_2,
    private val onAction: kotlin.jvm.functions.Function0<Unit>,
    private val variant: Int
) : Function0<Unit> {

    /**
     * Clear the focus and run the callback.
     */
    override fun invoke() {
        // Both levels switch on the same variant, and all four branches run the same two calls in
        // the same order, so variant does not change the result.
        when (this.variant) {
            0 -> {
                when (this.variant) {
                    0 -> {
                        q2.g_2.a(this.focusManager)
                        this.onAction.invoke()
                    }
                    else -> {
                        q2.g_2.a(this.focusManager)
                        this.onAction.invoke()
                    }
                }
            }
            else -> {
                when (this.variant) {
                    0 -> {
                        q2.g_2.a(this.focusManager)
                        this.onAction.invoke()
                    }
                    else -> {
                        q2.g_2.a(this.focusManager)
                        this.onAction.invoke()
                    }
                }
            }
        }
    }
}
