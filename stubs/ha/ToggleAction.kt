package ha

import ia.ValueSetting

/** Stand-in for a Hood debug-panel switch action (library not served here). */
open class ToggleAction(val description: String, val valueSetting: ValueSetting)
