package ga

/**
 * Stand-in for the Hood debug-panel library's page builder (not served here).
 */
class PageBuilder(private val pages: DebugPages) {
    fun addItem(entry: c_2) {
        pages.entries.add(entry)
    }
}
