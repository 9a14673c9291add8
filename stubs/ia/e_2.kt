package ia

/**
 * Stand-in for the value behind a Hood debug-panel spinner (library not served here): the chosen
 * element, all elements, and the setter (h).
 */
interface e_2 {
    fun getValue(): d_2?
    fun j(): List<d_2>
    fun h(value: Any?)
}
