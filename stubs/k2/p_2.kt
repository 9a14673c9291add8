// Stand-ins for Compose runtime-saveable's obfuscated types (Compose for Android is not served):
// p_2 is the can-be-saved check, c_2 the saver scope; only what app/ui/lambda calls.
package k2

fun interface p_2 {
    fun a(value: Any): Boolean
}

interface c_2
