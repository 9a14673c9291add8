package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import kotlin.jvm.functions.Function2
import sm.b_2

/**
 * Accepts any holder and any change, including null, and does nothing.
 */
internal class EmailInputNoopUpdater : Function2<b_2, ItemChange?, Unit> {
    override fun invoke(
        holder: b_2,
        change: ItemChange?,
    ) = Unit
}
