// Stand-ins for Compose UI's accessibility helpers (Compose for Android is not served) under the
// names app/util uses: only the members its classes call or override.
package app.util

abstract class TextSegmentIterator {
    @JvmField
    protected var text: String = ""

    abstract fun nextRange(offset: Int): IntArray?

    abstract fun previousRange(offset: Int): IntArray?

    protected fun range(start: Int, end: Int): IntArray? =
        if (start < 0 || end < 0 || start == end) null else intArrayOf(start, end)
}

interface AccessibilityStatus
