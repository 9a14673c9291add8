package gn

/** Stand-in for LaunchDarkly's event message type (obfuscated; not served). */
enum class g_2 { EVENT }
