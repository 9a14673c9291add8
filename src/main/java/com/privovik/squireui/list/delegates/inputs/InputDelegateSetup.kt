package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.b_2

internal class InputDelegateSetup(
    val setup: Function1<b_2, Unit>,
    val binder: Function2<b_2, ItemChange?, Unit>,
    val inputSelector: Function1<a_2, SquireInput>,
    val onClick: Function1<b_2, Unit>,
) : Function1<b_2, Unit> {

    override fun invoke(p1: b_2) {
        // Caller setup runs before the bind and click wrappers are attached.
        setup(p1)
        // Each wrapper captures this holder.
        p1.u(InputDelegateBind(binder, p1, inputSelector))
        p1.y(InputDelegateOnClick(onClick, p1))
    }

}
