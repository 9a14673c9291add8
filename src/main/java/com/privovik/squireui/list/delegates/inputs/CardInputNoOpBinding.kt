package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import sm.b_2

/**
 * Takes a holder and does nothing, for a binding callback with nothing to update.
 */
internal val CardInputNoOpBinding = { _: b_2<CardInputListItem, ComponentItemInputCardBinding> -> }
