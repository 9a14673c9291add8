package an

/** Stand-in for LaunchDarkly's LDLogAdapter (obfuscated; not served): a(name) opens a channel. */
interface b_2 {
    fun a(name: String): a_2
}
