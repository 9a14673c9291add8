package an

/** Stand-in for LaunchDarkly's level filter over a log adapter (obfuscated; not served). */
class f_2(private val adapter: b_2, private val minimumLevel: c_2) : b_2 {
    override fun a(name: String): a_2 = adapter.a(name)
}
