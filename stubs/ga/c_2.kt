package ga

import android.content.Context
import android.view.View

/**
 * Stand-in for an entry of the Hood debug-panel library (at.favre.lib:hood, not served here): one
 * row of a debug page, drawn as a plain view.
 */
interface c_2 {
    fun createView(context: Context): View
}
