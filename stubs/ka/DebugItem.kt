package ka

import android.content.Context
import android.view.View
import android.widget.TextView
import ga.c_2

/**
 * Stand-in for a Hood debug-panel property row (library not served here): "label: value", the value
 * read when the row is drawn; a tap runs the action.
 */
class DebugItem(
    val label: String,
    val value: () -> String?,
    val action: ((Context) -> Unit)?,
    val multiline: Boolean,
) : c_2 {
    constructor(label: String, value: () -> String?) : this(label, value, null, false)

    constructor(label: String, value: String?) : this(label, { value })

    override fun createView(context: Context): View = TextView(context).apply {
        text = "$label: ${value()}"
        isSingleLine = !multiline
        setPadding(24, 8, 24, 8)
        action?.let { action -> setOnClickListener { action(context) } }
    }
}
