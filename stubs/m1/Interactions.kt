// Stand-ins for Compose foundation's interaction types (Compose for Android is not served) under
// their obfuscated names: m_2 an interaction source, n_2 a mutable one (a = emit), p_2 a press.
package m1

interface m_2

class n_2 : m_2 {
    val emitted = mutableListOf<Any>()

    suspend fun a(interaction: Any) {
        emitted += interaction
    }
}

class p_2(val pressPosition: Long, val extra: Any?)
