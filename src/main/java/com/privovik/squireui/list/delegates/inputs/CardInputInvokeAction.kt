package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import sm.b_2

/**
 * The holder is captured now, so the returned action takes no arguments.
 */
internal fun CardInputInvokeAction(
    callback: (b_2<CardInputListItem, ComponentItemInputCardBinding>) -> Unit,
    holder: b_2<CardInputListItem, ComponentItemInputCardBinding>
): () -> Unit = { callback(holder) }
