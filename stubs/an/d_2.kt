package an

/** Stand-in for LaunchDarkly's LDLogger (obfuscated; not served): writes to its channel [a]. */
class d_2(@JvmField val a: a_2) {
    /** warn(message). */
    fun e(message: String) = a.e(c_2.WARN, message)

    /** debug(message). */
    fun a(message: String) = a.e(c_2.DEBUG, message)

    /** debug(format, arg), arguments as the app passes them. */
    fun b(arg: Any?, format: String) = a.b(c_2.DEBUG, format, arg)
}
