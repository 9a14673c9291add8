/*
 * Turns a holder callback into a no-argument action.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The holder is captured now, so the recycle hook can call the callback later without arguments.
 */
internal fun CardInputInvokeAction(
    callback: (AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>
): () -> Unit = { callback(holder) }
