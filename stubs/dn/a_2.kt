package dn

/** Stand-in for LaunchDarkly's service endpoints (obfuscated; not served). */
class a_2(val streaming: Any?, val polling: Any?, val events: Any?)
