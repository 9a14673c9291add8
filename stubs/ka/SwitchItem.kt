package ka

import android.content.Context
import android.view.View
import android.widget.Switch
import ga.c_2
import ha.ToggleAction

/** Stand-in for a Hood debug-panel switch row (library not served here). */
class SwitchItem(val action: ToggleAction) : c_2 {
    override fun createView(context: Context): View = Switch(context).apply {
        text = action.description
        isChecked = action.valueSetting.getValue() as Boolean
        setPadding(24, 8, 24, 8)
        setOnCheckedChangeListener { _, checked -> action.valueSetting.setValue(checked) }
    }
}
