package ga

/**
 * Stand-in for the pages of the Hood debug-panel library (not served here): the entries in the
 * order they were added.
 */
class DebugPages {
    val entries = mutableListOf<c_2>()

    fun builder(): PageBuilder = PageBuilder(this)
}
