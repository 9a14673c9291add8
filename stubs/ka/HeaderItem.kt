package ka

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import ga.c_2

/** Stand-in for a Hood debug-panel header row (library not served here). */
class HeaderItem(val title: String) : c_2 {
    override fun createView(context: Context): View = TextView(context).apply {
        text = title
        setTypeface(typeface, Typeface.BOLD)
        setPadding(24, 32, 24, 8)
    }
}
