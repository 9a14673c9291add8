// Stand-ins for obfuscated list helpers of the Stripe SDK's address code (not served under these
// names): only the members address/AddressFieldBuilder calls.
package collections

object EmptyLists {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}

object AppointmentIdResolver {
    /** The list with element appended (a null element too). */
    @JvmStatic
    fun plus(element: Any?, list: List<*>): List<Any?> = list + element

    @JvmStatic
    fun last(list: List<*>): Any? = list.lastOrNull()

    /** The list's non-null elements, in order. */
    @JvmStatic
    fun <T> toList(list: List<*>): ArrayList<T> = ArrayList(list.filterNotNull().map {
        @Suppress("UNCHECKED_CAST")
        it as T
    })
}
