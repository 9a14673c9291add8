package an

/** Stand-in for LaunchDarkly's silent log channel (obfuscated; not served). */
object h_2 {
    @JvmField
    val a: a_2 = object : a_2 {
        override fun c(level: c_2) = false
        override fun e(level: c_2, message: Any) = Unit
        override fun b(level: c_2, format: String, arg: Any?) = Unit
        override fun d(level: c_2, format: String, arg1: Any?, arg2: Any?) = Unit
        override fun a(level: c_2, format: String, vararg args: Any?) = Unit
    }
}
