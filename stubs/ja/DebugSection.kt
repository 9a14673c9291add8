package ja

import ga.c_2

/** Stand-in for a Hood debug-panel section (library not served here): a titled group of entries. */
class DebugSection(val title: String?) {
    val entries = mutableListOf<c_2>()

    fun addItem(entry: c_2) {
        entries.add(entry)
    }
}
