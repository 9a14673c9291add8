package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.list.ItemChange
import sm.b_2

/**
 * Only the enabled state is applied; the change argument is ignored.
 */
internal val CardInputEnabledUpdate = { holder: b_2<CardInputListItem, ComponentItemInputCardBinding>, change: ItemChange? ->
    val binding = holder.u
    val item = holder.v()

    binding.root.setEnabled(item.enabled)
    Unit
}
