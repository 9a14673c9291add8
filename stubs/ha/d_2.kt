package ha

import ia.e_2

/** Stand-in for a Hood debug-panel spinner action (library not served here). */
open class d_2(val description: String, val value: e_2)
