package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.privovik.squireui.inputs.SquireEmailInput
import kotlin.jvm.functions.Function1
import l9.a_2

internal class EmailInputRootSelector : Function1<a_2, SquireEmailInput> {
    /**
     * Throws ClassCastException unless the binding is ComponentItemInputEmailBinding with a
     * SquireEmailInput root.
     */
    override fun invoke(binding: a_2): SquireEmailInput = ((binding as ComponentItemInputEmailBinding).root as SquireEmailInput)
}
