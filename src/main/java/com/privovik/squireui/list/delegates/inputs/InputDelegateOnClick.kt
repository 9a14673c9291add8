package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/**
 * Adapts a holder action to a no-argument callback by capturing the holder.
 */
internal class InputDelegateOnClick(
    val action: Function1<b_2, Unit>,
    val holder: b_2,
) : Function0<Unit> {

    override fun invoke() {
        action.invoke(holder)
    }

}
