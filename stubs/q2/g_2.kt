// Stand-in for Compose UI's FocusManager (Compose for Android is not served) under its obfuscated
// name: a is the static clear-focus call that addresselement/FocusClearAction makes.
package q2

interface g_2 {
    fun clearFocus(force: Boolean)

    companion object {
        @JvmStatic
        fun a(manager: g_2) = manager.clearFocus(false)
    }
}
