package an

/** Stand-in for LaunchDarkly's LDLogAdapter.Channel (obfuscated; not served): a named log output. */
interface a_2 {
    /** isEnabled(level). */
    fun c(level: c_2): Boolean

    fun e(level: c_2, message: Any)

    fun b(level: c_2, format: String, arg: Any?)

    fun d(level: c_2, format: String, arg1: Any?, arg2: Any?)

    fun a(level: c_2, format: String, vararg args: Any?)
}
