package an

/** Stand-in for LaunchDarkly's LDLogLevel (obfuscated; not served). */
enum class c_2 { DEBUG, INFO, WARN, ERROR, NONE }
