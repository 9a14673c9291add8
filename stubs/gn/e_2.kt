package gn

/** Stand-in for LaunchDarkly's event-queue message (obfuscated; not served). */
class e_2(val type: g_2, val event: Any?, val sync: Boolean)
