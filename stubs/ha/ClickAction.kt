package ha

import android.content.Context

/** Stand-in for a Hood debug-panel click action (library not served here): a label and what a tap does. */
open class ClickAction(val label: String, val action: (Context) -> Unit)
