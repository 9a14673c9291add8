package ia

/** Stand-in for an element of a Hood debug-panel spinner (library not served here). */
data class d_2(val id: String, val name: String) {
    override fun toString(): String = name
}
