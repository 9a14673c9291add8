/*
 * Empty holder callback for use wherever a setup or recycle hook is required.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Fits the setup and invokeHandler parameters when nothing needs to happen.
 */
internal val CardInputNoOpBinding = { _: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding> -> }
