package ka

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import ga.c_2
import ha.ClickAction

/** Stand-in for a Hood debug-panel button row (library not served here): one button per action. */
class ButtonItem(vararg val actions: ClickAction) : c_2 {
    override fun createView(context: Context): View = LinearLayout(context).apply {
        actions.forEach { action ->
            addView(Button(context).apply {
                text = action.label
                setOnClickListener { action.action(context) }
            })
        }
    }
}
