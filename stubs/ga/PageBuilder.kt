package ga

import ja.DebugSection
import ka.HeaderItem

/**
 * Stand-in for the Hood debug-panel library's page builder (not served here).
 */
class PageBuilder(private val pages: DebugPages) {
    fun addItem(entry: c_2) {
        pages.entries.add(entry)
    }

    fun addItems(entries: List<c_2>) = entries.forEach(::addItem)

    /** A section: its title as a header, then its entries. */
    fun addSection(section: DebugSection) {
        section.title?.let { addItem(HeaderItem(it)) }
        addItems(section.entries)
    }
}
