package app.text

import app.textlayout.TextLayout

/**
 * Accepts a [TextLayout] and does nothing with it.
 */
object NoOpConsumer : (TextLayout) -> Unit {
    /**
     * Every layout passed in is dropped, and nothing changes as a result.
     */
    override fun invoke(it: TextLayout) {
        // intentionally empty
    }
}
