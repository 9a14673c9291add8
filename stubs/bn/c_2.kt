package bn

/** Stand-in for LaunchDarkly's persistence builder (obfuscated; not served); a() builds it. */
class c_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null

    fun a(): Any = Any()
}
