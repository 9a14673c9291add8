/*
 * Function that restores the item's rounded input background, then runs the optional completion
 * callback.
 */
package com.privovik.squireui.widgets

import com.privovik.squirecutzconnect.R

class SelectItemMinimizeAction(
    private val item: SelectItemWidget,
    private val completion: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        with(item) {
            setBackgroundResource(R.drawable.background_input_rounded_8)
        }
        completion?.invoke()
    }
}
