package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import kotlin.jvm.functions.Function1
import sm.b_2

/**
 * Adds a new watcher on each call, so each call adds another listener.
 */
internal class EmailInputTextBinder : Function1<b_2, Unit> {
    override fun invoke(holder: b_2) {
        val inputView = (holder.u as ComponentItemInputEmailBinding).root
        inputView.input.addTextChangedListener(EmailInputTextWatcher(null, holder))
    }
}
