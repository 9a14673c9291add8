/*
 * Shows a Spinner of j()'s elements, starting at the first when the current value is absent; each
 * pick goes to h.
 */
package ka

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import ga.c_2
import ha.d_2

/** Stand-in for a Hood debug-panel spinner row (library not served here). */
class SpinnerItem(val action: d_2) : c_2 {
    override fun createView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(24, 8, 24, 8)
        addView(TextView(context).apply { text = action.description })
        val items = action.value.j()
        addView(Spinner(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
            setSelection(items.indexOf(action.value.getValue()).coerceAtLeast(0), false)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    action.value.h(items[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        })
    }
}
